/*
 * Pattern listener for UnlockView. Each finished pattern becomes a string through PatternLockUtils
 * and is compared with the password held by LockApplication.
 */
package app.lock.widget;

import android.text.TextUtils;

import app.lock.LockApplication;
import app.lock.pattern.PatternDotListener;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

/**
 * Checks patterns drawn on the lock overlay against the stored unlock password.
 */
public final class UnlockViewCallback extends PatternDotListener {
    private final UnlockView view;

    public UnlockViewCallback(UnlockView view) {
        this.view = view;
    }

    @Override
    public void onPatternComplete(List<PatternLockView.Dot> pattern) {
        super.onPatternComplete(pattern);
        String password = PatternLockUtils.patternToString(view.patternView, pattern);
        // An empty string is neither accepted nor cleared; the method just returns.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        if (password.equals(LockApplication.getInstance().getUnlockPassword())) {
            view.onUnlockSuccess();
        } else {
            // A wrong pattern is cleared at once so the user can draw again.
            view.patternView.clearPattern();
        }
    }
}
