/*
 * Bridges LockPatternView events to an optional OnPatternDetectedListener. It owns a
 * ClearPatternTask bound to this listener's view, and both pattern start and pattern clear drop
 * any pending run of that task from the view's queue, so a new or already cleared pattern is not
 * wiped later.
 */
package app.lock.widget;

import java.util.List;

public final class PatternViewListener implements LockPatternView.PatternListener {
    public OnPatternDetectedListener listener;
    private Runnable clearTask = new ClearPatternTask(this);
    LockPatternView view;

    public PatternViewListener(LockPatternView lockPatternView) {
        this.view = lockPatternView;
    }

    @Override
    public final void onPatternStart() {
        this.view.removeCallbacks(this.clearTask);
    }

    @Override
    public final void onPatternCleared() {
        this.view.removeCallbacks(this.clearTask);
    }

    @Override
    public final void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // A null pattern is ignored.
        if (pattern == null) {
            return;
        }
        if (this.listener != null) {
            this.listener.onPatternDetected(pattern);
        }
    }

    public interface OnPatternDetectedListener {
        void onPatternDetected(List<LockPatternView.Cell> list);
    }
}
