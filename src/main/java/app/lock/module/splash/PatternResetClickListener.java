/*
 * Resets pattern entry on the guide screen. It empties the singleton helper's input buffer and
 * clears the drawn dots, then tells the guide view, acting as the pattern callback, to show the
 * draw hint and cancel.
 */
package app.lock.module.splash;

import android.view.View;

import app.lock.LockApplication;
import app.lock.module.PatternLockHelper;
import app.lock.pattern.PatternCallback;
import app.lock.pp.R;

import com.andrognito.patternlockview.PatternLockView;

final class PatternResetClickListener implements View.OnClickListener {
    final GuideViewTwoAndThree guideView;

    PatternResetClickListener(GuideViewTwoAndThree guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View v) {
        PatternLockHelper helper = PatternLockHelper.getInstance();
        PatternLockView patternLockView = guideView.patternLockView;
        PatternCallback callback = guideView;
        // The buffer is emptied before anything else, so the next pattern starts from nothing
        // instead of appending to the old input.
        helper.inputBuffer.setLength(0);
        patternLockView.clearPattern();
        if (callback != null) {
            callback.onInput(LockApplication.getInstance().getString(R.string.draw_psw_hint));
            callback.onCancel();
        }
    }
}
