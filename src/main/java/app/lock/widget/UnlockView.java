/*
 * An overlay-window form of the pattern lock. The constructor inflates the gesture unlock layout
 * and finds its views. A main-looper handler adds the view to the WindowManager, and a matching
 * pattern (UnlockViewCallback) or an accepted finger runs onUnlockSuccess. That method records the
 * unlock, finishes the fingerprint activity, drops the EventBus subscription and removes the
 * window. lockPackageName must be set before an unlock, since every record uses it.
 */
package app.lock.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lock.LockApplication;
import app.lock.bean.FingerEvent;
import app.lock.data.LockInfoRepository;
import app.lock.module.FingerprintManager;
import app.lock.pattern.PatternDotListener;
import app.lock.pp.R;
import app.lock.utils.PreferenceHelper;
import app.lock.utils.ViewAnimator;

import com.andrognito.patternlockview.PatternLockView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lock screen drawn over a locked app when the overlay permission is granted. Message 100 on
 * its handler puts it on screen; the right pattern or finger takes it away.
 */
public final class UnlockView extends FrameLayout {
    public ImageView fingerprintIcon;
    public boolean fingerprintEnabled;
    public ApplicationInfo appInfo;
    public PackageManager packageManager;
    public String lockPackageName;
    public Drawable appIcon;
    public String appLabel;
    public ImageView iconView;
    public TextView titleText;
    public LinearLayout rootLayout;
    public PatternDotListener unlockListener;
    public PatternLockView patternView;
    /**
     * The main looper makes attach run on the UI thread even when message 100 is sent from another
     * thread; other message codes are ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                attach();
            }
        }
    };
    private String actionFrom;
    private final WindowManager windowManager;

    public UnlockView(Context context) {
        super(context);
        inflate(context, R.layout.activity_gesture_unlock, this);
        packageManager = context.getPackageManager();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootLayout = findViewById(R.id.unlock_layout);
        patternView = findViewById(R.id.unlock_lock_view);
        iconView = findViewById(R.id.unlock_icon);
        titleText = findViewById(R.id.unlock_text);
        fingerprintIcon = findViewById(R.id.iv_zhi_wen);
        // The over-layer view of the shared layout is hidden in this overlay.
        findViewById(R.id.ll_over_layer).setVisibility(View.GONE);
    }

    public void setUnLockPkgName(String packageName) {
        lockPackageName = packageName;
    }

    public void setActionFrom(String actionFrom) {
        this.actionFrom = actionFrom;
    }

    private void attach() {
        // A repeated message 100 while the view is already in a window does nothing, since adding
        // the same view twice would throw.
        if (getParent() != null) {
            return;
        }
        // From Android O (API 26), overlay windows must use TYPE_APPLICATION_OVERLAY; older
        // releases use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Full screen and translucent, so the lock covers the app below. Without
        // FLAG_NOT_FOCUSABLE, the window takes focus and key input.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager.addView(this, params);
    }

    /**
     * Records the unlock as GestureUnlockActivity does, then takes the view off the screen.
     */
    public void onUnlockSuccess() {
        // The unlock time and package go both to preferences and into the broadcast extras, for
        // readers of either.
        PreferenceHelper.getInstance().setLong("lock_curr_milliseconds", System.currentTimeMillis());
        PreferenceHelper.getInstance().setString("last_load_package_name", lockPackageName);
        Intent intent = new Intent("UNLOCK_ACTION");
        intent.setPackage(getContext().getPackageName());
        intent.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
        intent.putExtra("LOCK_SERVICE_LASTAPP", lockPackageName);
        getContext().sendBroadcast(intent);
        // Writes false to this package's unlock-required setting in the repository.
        new LockInfoRepository(LockApplication.getContext()).setUnlockRequired(lockPackageName, false);
        // Unregistering only when registered lets this method run even if the view was never
        // subscribed, or was already unsubscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // An activity held by FingerprintManager is finished together with the overlay.
        if (FingerprintManager.getInstance().activity != null) {
            FingerprintManager.getInstance().activity.finish();
        }
        // The pattern is cleared before removal, so the next attach shows an empty grid.
        patternView.clearPattern();
        // The view is removed only while attached, since removing a view that is not in a window
        // would throw.
        if (getParent() != null) {
            windowManager.removeView(this);
        }
    }

    /** A finger read by FingerActivity: accepted unlocks, refused shakes the icon. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFingerEvent(FingerEvent event) {
        // The subscription runs on the main thread, so onUnlockSuccess can touch the views and the
        // window directly.
        if (event.isUnlockSuccess) {
            onUnlockSuccess();
        } else {
            ViewAnimator.animateIcon(fingerprintIcon, true);
        }
    }
}
