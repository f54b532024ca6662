package app.lock.module.lock;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import app.lock.pattern.PatternDotListener;

import java.util.List;

/**
 * Turns each completed pattern into a string using the activity's pattern view and hands it to the
 * creation screen, which runs it through the shared pattern helper.
 */
final class PatternCreateListener extends PatternDotListener {

    final NewGestureCreateActivity activity;

    PatternCreateListener(final NewGestureCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPatternComplete(final List<PatternLockView.Dot> pattern) {
        super.onPatternComplete(pattern);
        // 获取手势密码
        final String passwordInput = PatternLockUtils.patternToString(activity.patternView, pattern);
        NewGestureCreateActivity.onPatternDrawn(activity, passwordInput);
    }
}
