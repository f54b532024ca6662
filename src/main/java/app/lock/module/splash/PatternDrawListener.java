/*
 * Turns a finished pattern on the guide view's lock widget into its string form and passes it to
 * the guide view's static pattern handler.
 */
package app.lock.module.splash;

import app.lock.pattern.PatternDotListener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

final class PatternDrawListener extends PatternDotListener {
    final GuideViewTwoAndThree guideView;

    PatternDrawListener(GuideViewTwoAndThree guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onPatternComplete(List<PatternLockView.Dot> pattern) {
        // The base listener's completion handling runs first, before the dots are converted to a
        // string.
        super.onPatternComplete(pattern);
        String patternString = com.andrognito.patternlockview.utils.PatternLockUtils.patternToString(guideView.patternLockView, pattern);
        GuideViewTwoAndThree.onPatternEntered(guideView, patternString);
    }
}
