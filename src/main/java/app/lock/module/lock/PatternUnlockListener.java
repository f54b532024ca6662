/*
 * Handles each finished pattern on the self-unlock screen. It lets the parent listener run first,
 * then encodes the drawn dots through the activity's pattern view and passes that string to the
 * activity's static verifyPattern for checking.
 */
package app.lock.module.lock;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import app.lock.pattern.PatternDotListener;

import java.util.List;

final class PatternUnlockListener extends PatternDotListener {

    final NewGestureSelfUnlockActivity activity;

    PatternUnlockListener(final NewGestureSelfUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPatternComplete(final List<PatternLockView.Dot> pattern) {
        super.onPatternComplete(pattern);
        // 获取手势密码
        final String password = PatternLockUtils.patternToString(activity.patternView, pattern);
        // 图案验证
        NewGestureSelfUnlockActivity.verifyPattern(activity, password);
    }
}
