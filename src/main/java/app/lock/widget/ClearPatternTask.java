/*
 * Runnable that clears the pattern on the owner listener's LockPatternView when run.
 */
package app.lock.widget;

final class ClearPatternTask implements Runnable {
    final PatternViewListener owner;

    ClearPatternTask(PatternViewListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.view.clearPattern();
    }
}
