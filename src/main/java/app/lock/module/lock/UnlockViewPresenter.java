/*
 * Presenter that drives an UnlockView, which is built from a plain Context instead of an activity,
 * through the LockControl methods. setUnlockPackageName and setActionFrom pass their values on to
 * the view. showUnlockView fills the view's fields much as GestureUnlockActivity.initData does,
 * then sets up the pattern helper and sends message 100 to the view's handler. isShowing reports
 * whether the view has a parent.
 */
package app.lock.module.lock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.lock.base.AppConstants;
import app.lock.control.LockControl;
import app.lock.module.FingerprintManager;
import app.lock.module.PatternLockHelper;
import app.lock.module.main.FingerActivity;
import app.lock.pp.R;
import app.lock.utils.PreferenceHelper;
import app.lock.utils.ViewUtils;
import app.lock.widget.UnlockView;
import app.lock.widget.UnlockViewCallback;

import com.github.ajalt.reprint.core.ReprintInternal;

public final class UnlockViewPresenter extends LockControl {
    private UnlockView unlockView;
    public UnlockViewPresenter(Context context) {
        this.unlockView = new UnlockView(context);
    }
    @Override
    public final void showUnlockView() {
        // With AppConstants.enabled set, fingerprint is not offered and the icon is hidden.
        if (AppConstants.enabled) {
            unlockView.fingerprintIcon.setVisibility(View.INVISIBLE);
        } else {
            unlockView.fingerprintEnabled = PreferenceHelper.getInstance().getBoolean("unlock_finger") && ReprintInternal.INSTANCE.hasFingerprintRegistered();
            if (unlockView.fingerprintEnabled) {
                unlockView.fingerprintIcon.setVisibility(View.VISIBLE);
                unlockView.fingerprintIcon.setImageResource(R.drawable.icon_fingerprint_lock_nor);

                // The view is registered on the default EventBus so its subscriber methods get
                // events. The fingerprint prompt runs in a separate FingerActivity, started from
                // FingerprintManager's context. NEW_TASK is set because that context may not be an
                // activity.
                org.greenrobot.eventbus.EventBus.getDefault().register(unlockView);

                FingerprintManager instance = FingerprintManager.getInstance();
                Intent intent = new Intent(instance.context, FingerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                instance.context.startActivity(intent);

            } else {
                unlockView.fingerprintIcon.setVisibility(View.INVISIBLE);
            }
        }
        try {
            // An unknown package throws NameNotFoundException. Icon, label and background then
            // stay unset, but the pattern setup below still runs.
            unlockView.appInfo = unlockView.packageManager.getApplicationInfo(unlockView.lockPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (unlockView.appInfo != null) {
                unlockView.appIcon = unlockView.packageManager.getApplicationIcon(unlockView.appInfo);
                unlockView.appLabel = unlockView.packageManager.getApplicationLabel(unlockView.appInfo).toString();
                unlockView.iconView.setImageDrawable(unlockView.appIcon);
                unlockView.titleText.setVisibility(unlockView.fingerprintEnabled ? View.INVISIBLE : View.VISIBLE);
                unlockView.titleText.setText(unlockView.appLabel);
                Drawable applicationIcon = unlockView.packageManager.getApplicationIcon(unlockView.appInfo);
                int vibrantColor = ViewUtils.getVibrantColor(applicationIcon);
                // When getVibrantColor returns 0, the icon drawable itself fills the background in
                // place of a solid color.
                if (vibrantColor == 0) {
                    unlockView.rootLayout.setBackgroundDrawable(applicationIcon);
                    
                } else {
                    unlockView.rootLayout.setBackgroundColor(vibrantColor);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        unlockView.unlockListener = new UnlockViewCallback(unlockView);
        PatternLockHelper.getInstance().setup(unlockView.getContext(), unlockView.patternView, unlockView.unlockListener);
        // The pattern helper is set up before message 100 reaches the view's handler.
        unlockView.handler.sendEmptyMessage(100);
    }
    @Override
    public final void setUnlockPackageName(String packageName) {
        this.unlockView.setUnLockPkgName(packageName);
    }
    @Override
    public final void setActionFrom(String from) {
        this.unlockView.setActionFrom(from);
    }
    @Override
    public final boolean isShowing() {
        // The view counts as showing while it is attached to a parent, so removing it from its
        // parent makes this false.
        return this.unlockView.getParent() != null;
    }
}
