/*
 * Runnable that clears the drawn pattern on the self-unlock screen; UnlockPatternListener posts it
 * with a delay after a wrong attempt.
 */
package app.lock.module.lock;

final class ClearPatternTask implements Runnable {
    final GestureSelfUnlockActivity activity;
    ClearPatternTask(GestureSelfUnlockActivity gestureSelfUnlockActivity) {
        this.activity = gestureSelfUnlockActivity;
    }
    @Override
    public final void run() {
        this.activity.patternView.clearPattern();
    }
}
