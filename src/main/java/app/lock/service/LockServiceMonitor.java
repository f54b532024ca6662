/*
 * Connects the foreground monitor to LockService. On a lock request it finishes every activity of
 * this app. If the unlock view is not already showing, it stores the package on the service and
 * posts a PasswordLockTask to the service's handler.
 */
package app.lock.service;

import android.app.ActivityManager;
import android.content.Context;

import app.lock.LockApplication;
import app.lock.control.PatternLockControl;
import app.lock.data.LockInfoRepository;

final class LockServiceMonitor extends ForegroundAppMonitor {
    private  final  LockService service ;
    LockServiceMonitor(LockService service, Context context, boolean lockEnabled, LockInfoRepository lockController,
                       ActivityManager activityManager, PatternLockControl passwordLock) {
        super(context, lockEnabled, lockController, activityManager, passwordLock);
        this.service = service;
    }

    @Override
    public void onLockRequested(String packageName) {
        LockApplication.finishAllActivities();
        // The isShowing check stops a second request from replacing the package while an unlock is
        // already in progress.
        if (!service.passwordLock.isShowing()) {
            service.lockedPackage.setLength(0);
            service.lockedPackage.append(packageName);
            service.handler.post(new PasswordLockTask(service));
        }
    }
}
