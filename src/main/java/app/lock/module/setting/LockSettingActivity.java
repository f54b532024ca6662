/*
 * Settings screen for app locking. Values are read from PreferenceHelper into the views when the
 * screen opens. Clicks flip stored flags or open the password, about and lock-delay screens. The
 * lock-delay dialog reports the chosen item through an "on_item_click_action" broadcast.
 * LockSettingReceiver catches it, stores the delay and closes the dialog. The receiver is
 * registered in initData and unregistered in onDestroy.
 */
package app.lock.module.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lock.base.BaseActivity;
import app.lock.bean.LockAutoTime;
import app.lock.module.about.AboutMeActivity;
import app.lock.module.lock.NewGestureCreateActivity;
import app.lock.pp.R;
import app.lock.utils.DisplayUtils;
import app.lock.utils.PreferenceHelper;
import app.lock.utils.ToastUtils;
import app.lock.widget.LockAutoTimeDialog;

public class LockSettingActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener {
    private TextView changePwdView;
    private TextView lockTimeView;
    private TextView aboutMeView;
    private CheckBox compatSwitch;
    private RelativeLayout lockWhenView;
    private RelativeLayout lockScreenView;
    private RelativeLayout lockTakePicView;
    private TextView showPathView;
    private TextView lockTipView;
    private TextView lockScreenSwitch;
    private TextView lockPicSwitch;

    /**
     * Created once in initData and reused each time the lock-delay row is clicked.
     */
    private LockAutoTimeDialog securityDialog;
    private LockSettingReceiver receiver;
    private RelativeLayout topLayout;

    @Override
    protected final void initViews() {
        changePwdView = (TextView) findViewById(R.id.btn_change_pwd);
        lockTimeView = (TextView) findViewById(R.id.lock_time);
        aboutMeView = (TextView) findViewById(R.id.about_me);
        compatSwitch = (CheckBox) findViewById(R.id.switch_compat);
        lockWhenView = (RelativeLayout) findViewById(R.id.lock_when);
        lockScreenView = (RelativeLayout) findViewById(R.id.lock_screen);
        lockTakePicView = (RelativeLayout) findViewById(R.id.lock_take_pic);
        showPathView = (TextView) findViewById(R.id.is_show_path);
        lockTipView = (TextView) findViewById(R.id.lock_tip);
        lockScreenSwitch = (TextView) findViewById(R.id.lock_screen_switch);
        lockPicSwitch = (TextView) findViewById(R.id.lock_take_pic_switch);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        topLayout.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected final void initData() {
        receiver = new LockSettingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("on_item_click_action");
        // On Android 13 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps don't reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // Created with an empty title; the current title is set just before each show in onClick.
        securityDialog = new LockAutoTimeDialog(this, "");
        securityDialog.setOnDismissListener(this);
        boolean isLock = PreferenceHelper.getInstance().getBoolean("app_lock_state");
        // Its change listener is attached in initListeners; if that were attached first, this call
        // would fire it and start or stop the service.
        compatSwitch.setChecked(isLock);

        boolean isLockScreen = PreferenceHelper.getInstance().getBoolean("lock_auto_screen", false);
        // Shows the on or off label for whether the screen locks automatically.
        lockScreenSwitch.setText(isLockScreen ? "开" : "关");
        boolean isLockTakePic = PreferenceHelper.getInstance().getBoolean("AutoRecordPic", false);
        lockPicSwitch.setText(isLockTakePic ? "开" : "关");

        // Until a delay is chosen, the row reads Immediately.
        String showTitle = PreferenceHelper.getInstance().getString("lock_apart_title", "Immediately");
        lockTimeView.setText(showTitle);
    }

    @Override
    protected final void initListeners() {
        changePwdView.setOnClickListener(this);
        aboutMeView.setOnClickListener(this);
        lockWhenView.setOnClickListener(this);
        lockScreenView.setOnClickListener(this);
        showPathView.setOnClickListener(this);
        lockScreenSwitch.setOnClickListener(this);
        lockTakePicView.setOnClickListener(this);
        compatSwitch.setOnCheckedChangeListener(new LockSettingCheckListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Dismissing the dialog needs no action here; stored values change only in the receiver.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_pwd:
                // Request code 3 is the value onActivityResult checks to report a reset password.
                startActivityForResult(new Intent(this, NewGestureCreateActivity.class), 3);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.about_me:
                Intent intent = new Intent(this, AboutMeActivity.class);
                startActivity(intent);
                break;
            case R.id.lock_when:
                // The dialog is given the stored title each time it opens; an empty string is
                // passed when none is stored.
                String lockTitle = PreferenceHelper.getInstance().getString("lock_apart_title", "");
                securityDialog.currentTitle = lockTitle;
                securityDialog.show();
                break;
            case R.id.lock_screen_switch:
            // The row and its label share this branch, so a click on either flips lock_auto_screen
            // and its label.
            case R.id.lock_screen:
                boolean isAutoLockScreen = PreferenceHelper.getInstance().getBoolean("lock_auto_screen", false);
                if (isAutoLockScreen) {
                    PreferenceHelper.getInstance().setBoolean("lock_auto_screen", false);
                    lockScreenSwitch.setText("关");
                } else {
                    PreferenceHelper.getInstance().setBoolean("lock_auto_screen", true);
                    lockScreenSwitch.setText("开");
                }
                break;
            case R.id.is_show_path:
                boolean isShowPath = PreferenceHelper.getInstance().getBoolean("lock_is_hide_line", false);
                // The flag stores whether the path is hidden: true means hidden, so this branch
                // shows the path again.
                if (isShowPath) {
                    PreferenceHelper.getInstance().setBoolean("lock_is_hide_line", false);
                    ToastUtils.showShort("show pattern");
                } else {
                    PreferenceHelper.getInstance().setBoolean("lock_is_hide_line", true);
                    ToastUtils.showShort("hide pattern");
                }
                break;
            case R.id.lock_take_pic:
                // Flips AutoRecordPic and updates its on or off label.
                boolean autoRecord = PreferenceHelper.getInstance().getBoolean("AutoRecordPic", false);
                if (autoRecord) {
                    PreferenceHelper.getInstance().setBoolean("AutoRecordPic", false);
                    lockPicSwitch.setText("关");
                } else {
                    PreferenceHelper.getInstance().setBoolean("AutoRecordPic", true);
                    lockPicSwitch.setText("开");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the password screen opened with code 3 shows the toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                ToastUtils.showShort("密码重置成功");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the receiver is not left registered after
        // the screen is destroyed.
        unregisterReceiver(receiver);
    }

    /**
     * Inner receiver, so it can update lockTimeView and close securityDialog directly.
     */
    private final class LockSettingReceiver extends BroadcastReceiver {
        private LockSettingReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("on_item_click_action")) {
                // The chosen delay item arrives as a Parcelable extra named info.
                LockAutoTime autoTime = intent.getParcelableExtra("info");
                // A missing isLast extra counts as true, taking the branch that stores a zero
                // delay.
                boolean isLast = intent.getBooleanExtra("isLast", true);

                // When isLast is true, the label is stored with a delay of 0 and
                // lock_auto_screen_time off.
                if (isLast) {
                    lockTimeView.setText(autoTime.label);
                    PreferenceHelper.getInstance().setString("lock_apart_title", autoTime.label);
                    PreferenceHelper.getInstance().setLong("lock_apart_milliseconds", 0L);
                    PreferenceHelper.getInstance().setBoolean("lock_auto_screen_time", false);
                } else {
                    lockTimeView.setText(autoTime.label);
                    PreferenceHelper.getInstance().setString("lock_apart_title", autoTime.label);
                    // Otherwise the item's timestamp is stored as the delay: an item with
                    // timestamp 60000 stores 60000 and turns lock_auto_screen_time on.
                    PreferenceHelper.getInstance().setLong("lock_apart_milliseconds", autoTime.timestamp);
                    PreferenceHelper.getInstance().setBoolean("lock_auto_screen_time", true);
                }
                // The dialog closes only after the choice is stored.
                securityDialog.dismiss();
            }
        }
    }
}
