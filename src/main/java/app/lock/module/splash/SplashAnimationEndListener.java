/*
 * Chooses the next screen from two stored preferences when the splash animation ends, then
 * finishes the splash activity. If is_lock is true (the default when unset) or no unlock_psw is
 * stored, the guide screen opens. Otherwise the self-unlock gesture screen opens for this app's
 * own package, with a fade transition.
 */
package app.lock.module.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.text.TextUtils;

import app.lock.base.AppConstants;
import app.lock.module.lock.NewGestureSelfUnlockActivity;
import app.lock.utils.PreferenceHelper;

final class SplashAnimationEndListener extends AnimatorListenerAdapter {
    final SplashActivity activity;

    SplashAnimationEndListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        boolean isLock = PreferenceHelper.getInstance().getBoolean("is_lock", true);
        String password = PreferenceHelper.getInstance().getString("unlock_psw");
        // Example: is_lock false with a stored password goes to unlock, but is_lock false with an
        // empty password still goes to the guide.
        if (isLock || TextUtils.isEmpty(password)) {
            activity.startActivity(new Intent(activity, GuideActivity.class));
            activity.finish();
        } else {
            Intent intent = new Intent(activity, NewGestureSelfUnlockActivity.class);
            intent.putExtra("lock_package_name", AppConstants.PACKAGE_NAME);
            intent.putExtra("lock_from", "lock_from_lock_main_activity");
            activity.startActivity(intent);
            activity.finish();
            // This is called right after finish, so the fade replaces the default exit animation.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
