/*
 * Self-unlock screen built on the PatternLockView library. initData reads the locked package and
 * its source from the intent and registers PatternUnlockListener with the shared helper. onStart
 * starts Reprint fingerprint matching and onStop cancels it, so fingerprint listening lasts only
 * while the screen is visible. A matching pattern ends in onUnlockSuccess, which picks the next
 * step from lockFrom. For "lock_from_unlock" it broadcasts "finish_unlock_this_app", which closes
 * a listening GestureUnlockActivity.
 */
package app.lock.module.lock;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.lock.LockApplication;
import app.lock.base.AppConstants;
import app.lock.base.BaseActivity;
import app.lock.data.LockInfoRepository;
import app.lock.module.PatternLockHelper;
import app.lock.module.setting.LockSettingActivity;
import app.lock.pattern.PatternDotListener;
import app.lock.pp.R;
import app.lock.utils.InputUtils;
import app.lock.utils.PreferenceHelper;

import com.andrognito.patternlockview.PatternLockView;
import com.github.ajalt.reprint.core.Reprint;
import com.github.ajalt.reprint.core.ReprintInternal;
import com.lzx.lock.module.main.NewMainActivity;

public class NewGestureSelfUnlockActivity extends BaseActivity {
    PatternLockView patternView;
    private TextView forgotPasswordView;
    private LockInfoRepository lockManager;
    private String lockPackageName;
    private String lockFrom;
    private PatternDotListener patternCallback;
    AppCompatImageView fingerprintIcon;
    @Override
    protected final void initViews() {
        this.patternView = (PatternLockView) findViewById(R.id.unlock_lock_view);
        this.forgotPasswordView = (TextView) findViewById(R.id.tv_forgot_psw);
        this.fingerprintIcon = (AppCompatImageView) findViewById(R.id.iv_zhi_wen);
    }
    @Override
    protected final void initData() {
        this.lockManager = new LockInfoRepository(this);
        this.lockPackageName = getIntent().getStringExtra("lock_package_name");
        this.lockFrom = getIntent().getStringExtra("lock_from");
        this.patternCallback = new PatternUnlockListener(this);
        PatternLockHelper.getInstance().setup(this, this.patternView, this.patternCallback);
    }
    @Override
    protected final void initListeners() {
        this.forgotPasswordView.setOnClickListener(new ForgotPasswordClickListener(this));
    }
    @Override
    public void onBackPressed() {
        // For "lock_from_finish", back only hides the keyboard and the screen stays. From the main
        // lock screen the whole task moves to the background. For any other source back does
        // nothing.
        if (this.lockFrom.equals("lock_from_finish")) {
            InputUtils.hideKeyboard(this);
        } else if (this.lockFrom.equals("lock_from_lock_main_activity")) {
            moveTaskToBack(true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Fingerprint is offered only when AppConstants.enabled is off, the "unlock_finger"
        // setting is on and a fingerprint is enrolled. Otherwise the icon is hidden and no request
        // starts.
        if (AppConstants.enabled || !PreferenceHelper.getInstance().getBoolean("unlock_finger") || !ReprintInternal.INSTANCE.hasFingerprintRegistered()) {
            this.fingerprintIcon.setVisibility(View.INVISIBLE);
            return;
        }
        this.fingerprintIcon.setVisibility(View.VISIBLE);
        this.fingerprintIcon.setImageResource(R.drawable.icon_fingerprint_nor);
        Reprint.authenticate(new SelfUnlockFingerprintListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Cancelled at every stop, because onStart starts a fresh request when the screen comes
        // back.
        ReprintInternal.INSTANCE.cancelAuthentication();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    // Compares a drawn pattern with the stored one; clears the view on mismatch.
    static void verifyPattern(NewGestureSelfUnlockActivity activity, String pattern) {
        // A null or empty pattern is ignored and the view is not cleared. A wrong one is cleared
        // so the next try can begin. No fail count is kept on this screen.
        if (!TextUtils.isEmpty(pattern)) {
            if (pattern.equals(LockApplication.getInstance().getUnlockPassword())) {
                activity.onUnlockSuccess();
                return;
            }
            activity.patternView.clearPattern();
        }
    }
    final void onUnlockSuccess() {
        // A lockFrom that matches none of the four values leaves the screen open after a correct
        // unlock.
        if (this.lockFrom.equals("lock_from_lock_main_activity")) {
            startActivity(new Intent(this, NewMainActivity.class));
            // Fade in and fade out replace the default transition into the next screen.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        } else if (this.lockFrom.equals("lock_from_finish")) {
            finish();
        } else if (this.lockFrom.equals("lock_from_setting")) {
            startActivity(new Intent(this, LockSettingActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        } else if (this.lockFrom.equals("lock_from_unlock")) {
            // The order matters: the last write leaves the package not asking for the unlock.
            this.lockManager.setUnlockRequired(this.lockPackageName, true);
            this.lockManager.setUnlockRequired(this.lockPackageName, false);
            // setPackage keeps the broadcast inside this app, and GestureUnlockActivity's
            // FinishReceiver closes that screen when it arrives.
            sendBroadcast(new Intent("finish_unlock_this_app").setPackage(getPackageName()));
            finish();
        }
    }
    @Override
    public final int getLayoutId() {
        return R.layout.new_activity_gesture_self_unlock;
    }
}
