/*
 * Turns a LockStage into calls on LockContract.LockView, showing the stage, a header or message,
 * the pattern state, and then the stage's own hook. The loop lets one stage hand over to the next
 * within a single call.
 */
package app.lock.presenter;

import android.content.Context;

import app.lock.bean.LockStage;
import app.lock.contract.LockContract;
import app.lock.pp.R;
import app.lock.widget.LockPatternView;

/**
 * 负责显示
 */
public final class LockStagePresenter {
    public LockContract.LockView view;
    private Context context;

    public LockStagePresenter(LockContract.LockView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public final void renderStage(LockStage stage) {
        // Example: FirstChoiceValid is shown with its header, then becomes NeedToConfirm and the
        // body runs again, so the view sees both stages and ends on showNeedToConfirm.
        while (true) {
            view.showStage(stage);

            /** 是否显示错误信息，需要传入格式化参数 */
            /** 因为错误信息都来自于 stage 所以需要拿出来单独判断 */
            if (stage == LockStage.ChoiceTooShort) {
                // The 4 is the same number PatternLockHelper uses as its shortest accepted
                // pattern.
                view.showMessage(
                        context.getResources().getString(
                                stage.headerMessage, 4));
            } else if (stage.headerMessage == R.string.lock_need_to_unlock_wrong) {
                // 报单独的错误信息 - 图案或者密码错误
                view.showMessage(
                        context.getResources().getString(R.string.lock_need_to_unlock_wrong));
                // 解锁 header title 显示默认提示
                view.showHeaderMessage(R.string.lock_recording_intro_header);
            } else {
                // 省略错误信息的显示
                view.showHeaderMessage(stage.headerMessage);
            }

            // The display mode is always Correct here; only the first flag varies, following
            // stage.patternEnabled.
            view.showPatternState(stage.patternEnabled, LockPatternView.DisplayMode.Correct);

            switch (stage) {
                case Introduction:
                    view.showIntroduction();
                    return;
                case HelpScreen:
                    return;
                case ChoiceTooShort:
                    view.showTooShort();
                    return;
                case FirstChoiceValid:
                    stage = LockStage.NeedToConfirm;
                    continue; // continue 切换下个状态双重处理
                case NeedToConfirm:
                    view.showNeedToConfirm();
                    return;
                case ConfirmWrong:
                    view.showConfirmWrong();
                    return;
                case ChoiceConfirmed:
                    view.showChoiceConfirmed();
                    break;
            }
            // Stages with no case, and ChoiceConfirmed, leave the loop here.
            break;
        }
    }
}
