/*
 * Declares the view side of the lock-pattern screen: LockStagePresenter calls these methods to
 * show a stage, its header or message, the pattern display, and one hook per stage.
 */
package app.lock.contract;

import app.lock.bean.LockStage;
import app.lock.widget.LockPatternView;

import java.util.List;

/**
 * 契约
 */
public interface LockContract {
    interface LockView {
        void showStage(LockStage stage);

        void showHeaderMessage(int messageId);

        void showMessage(String message);

        void showPatternCells(List<LockPatternView.Cell> pattern);

        void showPatternState(boolean showPattern, LockPatternView.DisplayMode displayMode);

        void showIntroduction();

        void showTooShort();

        void showNeedToConfirm();

        void showConfirmWrong();

        void showChoiceConfirmed();
    }
}
