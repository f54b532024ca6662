/*
 * Lock screen shown over a protected app. It draws that app's icon, its label and a color taken
 * from the icon. It accepts a pattern through PatternDotCallback or a fingerprint through Reprint,
 * and either one leads to onUnlockSuccess. initData reads the package and source from the intent,
 * starts the fingerprint requests, sets up the pattern helper and registers FinishReceiver;
 * onDestroy cancels the fingerprint requests and unregisters the receiver. An overlay hint stays
 * visible until the draw-over-apps permission is granted, and it is checked again when the
 * settings screen returns with request code 10.
 */
package app.lock.module.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.widget.AppCompatImageView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lock.base.AppConstants;
import app.lock.base.BaseActivity;
import app.lock.data.LockInfoRepository;
import app.lock.module.PatternLockHelper;
import app.lock.module.splash.ForgotPassword;
import app.lock.pattern.PatternDotListener;
import app.lock.pp.R;
import app.lock.utils.InputUtils;
import app.lock.utils.PreferenceHelper;
import app.lock.utils.ViewUtils;

import com.andrognito.patternlockview.PatternLockView;
import com.github.ajalt.reprint.core.Reprint;
import com.github.ajalt.reprint.core.ReprintInternal;
import com.lzx.lock.module.main.NewMainActivity;

public class GestureUnlockActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so that PatternDotCallback can turn the drawn dots into a string and clear
     * the view after a miss.
     */
    PatternLockView patternLockView;
    private PackageManager packageManager;
    private ApplicationInfo appInfo;
    private Drawable appIcon;
    private String appLabel;
    private String lockPackageName;
    private LockInfoRepository lockManager;
    private String lockFrom;
    private ImageView iconView;
    private TextView titleText;
    /**
     * Hidden at start. PatternDotCallback shows it as an underlined forgot-password link after
     * repeated misses, and clicking it opens ForgotPassword.
     */
    TextView failTipView;
    private LinearLayout rootLayout;
    /**
     * Wrong-pattern count kept by PatternDotCallback, which resets it to zero on a match.
     */
    int failCount = 0;
    private LinearLayout overlayLayer;
    private PatternDotListener patternCallback;
    private FinishReceiver finishReceiver;
    /**
     * Shown only when fingerprint unlock is switched on and a fingerprint is enrolled.
     */
    AppCompatImageView fingerprintIcon;
    private boolean fingerprintEnabled = false;
    private CancellationSignal cancellationSignal;
    /**
     * Closes this screen when the broadcast "finish_unlock_this_app" arrives; the self-unlock
     * screens send it after a successful "lock_from_unlock" unlock.
     */
    private final class FinishReceiver extends BroadcastReceiver {
        private FinishReceiver() {
        }
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("finish_unlock_this_app")) {
                GestureUnlockActivity.this.finish();
            }
        }
    }
    @Override
    protected final void initViews() {
        // From API 19 the window draws under the status bar. Each direct ViewGroup child of the
        // content view is then set to fit system windows, so its contents are padded clear of the
        // bars.
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 21 and up, a transparent status-bar color (0) replaces the translucent flag.
            // That flag has to be cleared for setStatusBarColor to take effect, while the
            // navigation bar stays translucent.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().setStatusBarColor(0);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    child.setFitsSystemWindows(true);
                    ((ViewGroup) child).setClipToPadding(true);
                }
            }
        }
        this.rootLayout = (LinearLayout) findViewById(R.id.unlock_layout);
        this.patternLockView = (PatternLockView) findViewById(R.id.unlock_lock_view);
        this.iconView = (ImageView) findViewById(R.id.unlock_icon);
        this.titleText = (TextView) findViewById(R.id.unlock_text);
        this.failTipView = (TextView) findViewById(R.id.unlock_fail_tip);
        this.overlayLayer = (LinearLayout) findViewById(R.id.ll_over_layer);
        this.fingerprintIcon = (AppCompatImageView) findViewById(R.id.iv_zhi_wen);
        this.failTipView.setVisibility(View.INVISIBLE);
    }
    @Override
    protected final void initData() {
        // This request's callback only forwards to its base class; fingerprint unlocking itself
        // goes through Reprint further down. The signal cancels the request in onDestroy.
        this.cancellationSignal = new CancellationSignal();
        FingerprintManagerCompat.from(getApplication()).authenticate(null, 0, this.cancellationSignal, new FingerprintAuthCallback(this), null);
        // Runs before the intent is read because it only needs the overlay layer, which initViews
        // has already found.
        refreshOverlayVisibility();
        this.lockPackageName = getIntent().getStringExtra("lock_package_name");
        this.lockFrom = getIntent().getStringExtra("lock_from");
        this.packageManager = getPackageManager();
        this.lockManager = new LockInfoRepository(this);
        // When AppConstants.enabled is set, fingerprint is not offered and fingerprintEnabled
        // stays false, so the app label below stays visible.
        if (AppConstants.enabled) {
            this.fingerprintIcon.setVisibility(View.INVISIBLE);
        } else {
            // Needs both the "unlock_finger" setting and at least one enrolled fingerprint.
            this.fingerprintEnabled = PreferenceHelper.getInstance().getBoolean("unlock_finger") && ReprintInternal.INSTANCE.hasFingerprintRegistered();
            if (this.fingerprintEnabled) {
                this.fingerprintIcon.setVisibility(View.VISIBLE);
                this.fingerprintIcon.setImageResource(R.drawable.icon_fingerprint_lock_nor);
                // A successful match reaches onUnlockSuccess through UnlockFingerprintListener.
                Reprint.authenticate(new UnlockFingerprintListener(this));
            } else {
                this.fingerprintIcon.setVisibility(View.INVISIBLE);
            }
        }
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were removed but kept their data.
            // An unknown name throws NameNotFoundException, which leaves the icon, label and
            // background unset while the pattern setup below still runs.
            this.appInfo = this.packageManager.getApplicationInfo(this.lockPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (this.appInfo != null) {
                this.appIcon = this.packageManager.getApplicationIcon(this.appInfo);
                this.appLabel = this.packageManager.getApplicationLabel(this.appInfo).toString();
                this.iconView.setImageDrawable(this.appIcon);
                // The app label is hidden while fingerprint is offered.
                this.titleText.setVisibility(this.fingerprintEnabled ? View.INVISIBLE : View.VISIBLE);
                this.titleText.setText(this.appLabel);
                Drawable applicationIcon = this.packageManager.getApplicationIcon(this.appInfo);
                int vibrantColor = ViewUtils.getVibrantColor(applicationIcon);
                // When getVibrantColor returns 0, the icon drawable itself fills the background in
                // place of a solid color.
                if (vibrantColor == 0) {
                    this.rootLayout.setBackgroundDrawable(applicationIcon);
                } else {
                    this.rootLayout.setBackgroundColor(vibrantColor);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // PatternDotCallback compares the finished pattern with the stored password and calls
        // onUnlockSuccess when they match.
        this.patternCallback = new PatternDotCallback(this);
        PatternLockHelper.getInstance().setup(this, this.patternLockView, this.patternCallback);
        this.finishReceiver = new FinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_unlock_this_app");
        // Unregistered in onDestroy; the two calls must stay paired, or unregisterReceiver throws.
        // RECEIVER_NOT_EXPORTED (API 33+) keeps other apps from closing this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.finishReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.finishReceiver, intentFilter);
        }
    }
    @Override
    protected final void initListeners() {
        this.failTipView.setOnClickListener(this);
        this.overlayLayer.setOnClickListener(new OverlayPermissionClickListener(this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reprint is cancelled only when hardware is present and a fingerprint is enrolled.
        if (ReprintInternal.INSTANCE.isHardwarePresent() && ReprintInternal.INSTANCE.hasFingerprintRegistered()) {
            ReprintInternal.INSTANCE.cancelAuthentication();
        }
        unregisterReceiver(this.finishReceiver);
        // cancellationSignal is created in initData, so this relies on initData having run.
        this.cancellationSignal.cancel();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one OverlayPermissionClickListener uses to open the overlay
        // settings; on return the hint is checked again.
        if (requestCode == 10) {
            refreshOverlayVisibility();
        }
    }
    /**
     * Before API 23, drawing over other apps needs no runtime grant, so the hint stays hidden.
     * From API 23 it shows until Settings.canDrawOverlays returns true.
     */
    private void refreshOverlayVisibility() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                this.overlayLayer.setVisibility(View.INVISIBLE);
            } else {
                this.overlayLayer.setVisibility(View.VISIBLE);
            }
        } else {
            this.overlayLayer.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Called after a correct pattern or fingerprint. Coming from the main lock screen, it opens
     * NewMainActivity. Otherwise it records the unlock time and package, tells this app's lock
     * service through "UNLOCK_ACTION", and clears the package's unlock-required flag.
     */
    final void onUnlockSuccess() {
        // lockFrom comes straight from the intent extra and must be non-null here.
        if (this.lockFrom.equals("lock_from_lock_main_activity")) {
            startActivity(new Intent(this, NewMainActivity.class));
            finish();
            return;
        }
        PreferenceHelper.getInstance().setLong("lock_curr_milliseconds", System.currentTimeMillis());
        PreferenceHelper.getInstance().setString("last_load_package_name", this.lockPackageName);
        Intent intent = new Intent("UNLOCK_ACTION");
        // setPackage limits the broadcast to receivers in this app.
        intent.setPackage(getPackageName());
        intent.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
        intent.putExtra("LOCK_SERVICE_LASTAPP", this.lockPackageName);
        sendBroadcast(intent);
        this.lockManager.setUnlockRequired(this.lockPackageName, false);
        finish();
    }
    @Override
    public void onClick(View view) {
        // initListeners registers only failTipView with this listener.
        if (view == this.failTipView) {
            startActivity(new Intent(this, ForgotPassword.class));
        }
    }
    @Override
    public void onBackPressed() {
        // From "lock_from_finish", back only hides the keyboard. From the main lock screen it
        // finishes. From any other source it opens NewMainActivity. In the first and last cases
        // this activity is not finished.
        if (this.lockFrom.equals("lock_from_finish")) {
            InputUtils.hideKeyboard(this);
        } else if (this.lockFrom.equals("lock_from_lock_main_activity")) {
            finish();
        } else {
            startActivity(new Intent(this, NewMainActivity.class));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gesture_unlock;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
