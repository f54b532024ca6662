/*
 * Shows the unlock screen for the package stored on the service. From API 23 without overlay
 * permission, it starts GestureUnlockActivity in a new task with that package and
 * lock_from_finish. Otherwise it sets the same values on the service's pattern lock control and
 * shows its unlock view.
 */
package app.lock.service;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.lock.LockApplication;
import app.lock.module.lock.GestureUnlockActivity;

final class PasswordLockTask implements Runnable {
    private final LockService service;

    PasswordLockTask(LockService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Without overlay permission the lock screen is shown as an activity instead
            if (!Settings.canDrawOverlays(LockApplication.getContext())) {
                Intent intent = new Intent(LockApplication.getContext(),
                    GestureUnlockActivity.class);
                intent.putExtra("lock_package_name", service.lockedPackage.toString());
                intent.putExtra("lock_from", "lock_from_finish");
                // NEW_TASK is required because a service, not an activity, starts this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
                return;
            }
        }
        service.passwordLock.setActionFrom("lock_from_finish");
        service.passwordLock.setUnlockPackageName(service.lockedPackage.toString());
        service.passwordLock.showUnlockView();

    }
}
