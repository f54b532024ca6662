/*
 * Delayed task posted by CreatePwdActivity after a rejected pattern; when it runs, the drawn
 * pattern is wiped.
 */
package app.lock.module.pwd;

final class ClearPatternRunnable implements Runnable {
    final CreatePwdActivity activity;

    ClearPatternRunnable(CreatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.patternView.clearPattern();
    }
}
