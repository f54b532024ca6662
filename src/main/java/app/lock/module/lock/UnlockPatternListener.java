/*
 * Handles a finished pattern on GestureSelfUnlockActivity. A match against GestureKeyStore marks
 * the view correct and routes by the activity's fromSource. A miss marks it wrong, may count the
 * attempt, and schedules the view to clear. It works directly on the activity's package-private
 * fields.
 */
package app.lock.module.lock;

import android.content.Intent;

import app.lock.module.setting.LockSettingActivity;
import app.lock.utils.GestureKeyStore;
import app.lock.utils.PreferenceHelper;
import app.lock.widget.LockPatternView;
import app.lock.widget.PatternViewListener;

import com.lzx.lock.module.main.NewMainActivity;

import java.util.List;

final class UnlockPatternListener implements PatternViewListener.OnPatternDetectedListener {
    final GestureSelfUnlockActivity activity;
    UnlockPatternListener(GestureSelfUnlockActivity gestureSelfUnlockActivity) {
        this.activity = gestureSelfUnlockActivity;
    }
    @Override
    public final void onPatternDetected(List<LockPatternView.Cell> list) {
        if (GestureKeyStore.checkKey(list)) {
            this.activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
            if (this.activity.fromSource.equals("lock_from_lock_main_activity")) {
                Intent intent = new Intent(this.activity, NewMainActivity.class);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                this.activity.finish();
            } else if (this.activity.fromSource.equals("lock_from_finish")) {
                // For "lock_from_finish" the package no longer asks for the unlock before closing.
                this.activity.lockManager.setUnlockRequired(this.activity.lockPackageName, false);
                this.activity.finish();
            } else if (this.activity.fromSource.equals("lock_from_setting")) {
                this.activity.startActivity(new Intent(this.activity, LockSettingActivity.class));
                this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                this.activity.finish();
            } else if (this.activity.fromSource.equals("lock_from_unlock")) {
                // The flag is set and then cleared, so it ends up false. The broadcast then closes
                // a listening GestureUnlockActivity.
                this.activity.lockManager.setUnlockRequired(this.activity.lockPackageName, true);
                this.activity.lockManager.setUnlockRequired(this.activity.lockPackageName, false);
                this.activity.sendBroadcast(new Intent("finish_unlock_this_app").setPackage(this.activity.getPackageName()));
                this.activity.finish();
            }
        } else {
            this.activity.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // Patterns shorter than four cells are shown as wrong and cleared, but they are not
            // counted as failures.
            if (list.size() >= 4) {
                this.activity.failCount++;
            }
            // From the third counted failure on, the "AutoRecordPic" preference is switched off.
            if (this.activity.failCount >= 3) {
                PreferenceHelper.getInstance().setBoolean("AutoRecordPic", false);
            }
            // The 500 ms delay lets the wrong state be seen before it clears. Counted failures one
            // through four clear. From the fifth counted failure the clear task is no longer
            // posted, so the wrong pattern stays on screen.
            if (this.activity.failCount < 5) {
                this.activity.patternView.postDelayed(this.activity.clearPatternTask, 500);
            }
        }
    }
}
