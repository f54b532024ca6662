/*
 * Main-looper handler for LockService messages: what 2 shows the pattern unlock view, and what 1
 * or any other value does nothing.
 */
package app.lock.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {
    private final LockService service;

    ServiceHandler(LockService lockService, Looper mainLooper) {
        super(mainLooper);
        service = lockService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                return;
            case 2:
                service.passwordLock.showUnlockView();
                break;
            default:
                break;
        }
    }
}
