package app.lock.module.setting;

import android.widget.CompoundButton;

import app.lock.service.LockService;
import app.lock.utils.PreferenceHelper;

/**
 * Keeps app locking in step with the compatibility switch: it stores the switch state, then starts
 * or stops LockService to match.
 */
final class LockSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LockSettingActivity activity;

    LockSettingCheckListener(LockSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The preference is written before the service call, so the service sees the new state.
        PreferenceHelper.getInstance().setBoolean("app_lock_state", isChecked);
        if (isChecked) {
            LockService.startLockService();
        } else {
            LockService.requestStop();
        }
    }
}
