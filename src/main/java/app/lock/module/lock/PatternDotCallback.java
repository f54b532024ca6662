/*
 * Pattern listener for GestureUnlockActivity. It turns the finished dot list into a string,
 * compares it with the stored unlock password, and updates the activity's fail count and tip.
 */
package app.lock.module.lock;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.lock.LockApplication;
import app.lock.pattern.PatternDotListener;
import app.lock.pp.R;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

final class PatternDotCallback extends PatternDotListener {
    final GestureUnlockActivity activity;

    PatternDotCallback(GestureUnlockActivity gestureUnlockActivity) {
        activity = gestureUnlockActivity;
    }

    @Override
    public final void onPatternComplete(List<PatternLockView.Dot> list) {
        super.onPatternComplete(list);
        String pattern = com.andrognito.patternlockview.utils.PatternLockUtils.patternToString(activity.patternLockView, list);
        // An empty string is ignored and does not count as an attempt.
        if (!TextUtils.isEmpty(pattern)) {
            if (pattern.equals(LockApplication.getInstance().getUnlockPassword())) {
                activity.failCount = 0;
                activity.onUnlockSuccess();
                return;
            }
            activity.patternLockView.clearPattern();
            // Starting from 0, misses one through four raise failCount to 4. The fifth miss is the
            // first where failCount is above 3, so it shows the tip. From then on the count stops
            // rising.
            if (activity.failCount > 3) {
                activity.failTipView.setVisibility(View.VISIBLE);
                activity.failTipView.setText(Html.fromHtml("<u>" + activity.getString(R.string.forget_passwd_title) + "</u>"));
                return;
            }
            activity.failCount++;
        }
    }
}
