/*
 * Turns each completed drawing into the next pattern-creation stage. It reads the activity's
 * current stage and chosen pattern, then tells the presenter which stage to render; the first
 * accepted pattern is stored through the presenter's view.
 */
package app.lock.module.pwd;

import app.lock.bean.LockStage;
import app.lock.presenter.LockStagePresenter;
import app.lock.widget.LockPatternView;
import app.lock.widget.PatternViewListener;

import java.util.ArrayList;
import java.util.List;

final class CreatePwdPatternListener implements PatternViewListener.OnPatternDetectedListener {
    final CreatePwdActivity activity;

    CreatePwdPatternListener(CreatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPatternDetected(List<LockPatternView.Cell> pattern) {
        LockStagePresenter presenter = activity.presenter;
        List<LockPatternView.Cell> chosen = activity.chosenPattern;
        LockStage stage = activity.stage;
        // Confirmation compares cell lists with equals, so the same cells in the same order are
        // needed.
        if (stage == LockStage.NeedToConfirm) {
            if (chosen == null) {
                // In this stage a first choice must already be stored; a null one fails loudly.
                throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
            }
            if (chosen.equals(pattern)) {
                presenter.renderStage(LockStage.ChoiceConfirmed);
            } else {
                presenter.renderStage(LockStage.ConfirmWrong);
            }
        } else if (stage == LockStage.ConfirmWrong) {
            // After a wrong confirmation, a pattern under 4 cells is wrong too, so the first choice
            // still waits for its confirmation. A matching pattern still confirms.
            if (pattern.size() < 4) {
                // For example, 3 cells here render ConfirmWrong again, and the stored first choice
                // is kept.
                presenter.renderStage(LockStage.ConfirmWrong);
            } else if (chosen.equals(pattern)) {
                presenter.renderStage(LockStage.ChoiceConfirmed);
            } else {
                presenter.renderStage(LockStage.ConfirmWrong);
            }
        } else if (stage == LockStage.Introduction || stage == LockStage.ChoiceTooShort) {
            // Fewer than 4 cells is too short: a 3-cell drawing renders ChoiceTooShort and nothing
            // is stored.
            if (pattern.size() < 4) {
                presenter.renderStage(LockStage.ChoiceTooShort);
            } else {
                // The stored first choice is a new list, not the one passed in.
                ArrayList<LockPatternView.Cell> cellPattern = new ArrayList<>(pattern);
                presenter.view.showPatternCells(cellPattern);
                // The pattern is stored before the stage changes, so the next drawing has
                // something to compare against.
                presenter.renderStage(LockStage.FirstChoiceValid);
            }
        } else {
            // Any other stage, such as FirstChoiceValid or ChoiceConfirmed, takes no drawing and
            // throws.
            throw new IllegalStateException("Unexpected stage " + stage + " when entering the pattern.");
        }
    }
}
