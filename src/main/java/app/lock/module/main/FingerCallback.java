/*
 * Forwards results from the Reprint fingerprint library as FingerEvent posts on the default
 * EventBus. Success carries only the module tag. Failure carries the reason, the fatal flag, the
 * message, the error code and the tag.
 */
package app.lock.module.main;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;

import app.lock.bean.FingerEvent;

final class FingerCallback implements AuthenticationListener {

    final FingerActivity activity;

    FingerCallback(FingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int moduleTag) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new FingerEvent(moduleTag));
    }

    @Override
    public void onFailure(AuthenticationFailureReason authenticationFailureReason, boolean fatal, CharSequence errorMessage, int moduleTag, int errorCode) {
        // The FingerEvent constructor takes errorCode before moduleTag, the reverse of the
        // callback's parameter order.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FingerEvent(authenticationFailureReason, fatal, errorMessage, errorCode, moduleTag));
    }
}
