/*
 * Connects Reprint fingerprint callbacks to the GestureUnlockActivity held for the listener's
 * lifetime.
 */
package app.lock.module.lock;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;

import app.lock.utils.ViewAnimator;

/**
 * Reprint listener for GestureUnlockActivity. Success unlocks through onUnlockSuccess; failures
 * only animate the fingerprint icon.
 */
final class UnlockFingerprintListener implements AuthenticationListener {
    final GestureUnlockActivity activity;
     UnlockFingerprintListener(GestureUnlockActivity gestureUnlockActivity) {
        this.activity = gestureUnlockActivity;
    }
    @Override
    public final void onSuccess(int moduleTag) {
        this.activity.onUnlockSuccess();
    }
    @Override
    public final void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage, int moduleTag, int errorCode) {
        // Fatal failures leave the icon unchanged. Non-fatal ones animate it with true, while the
        // self-unlock listener passes false.
        if (!fatal) {
            ViewAnimator.animateIcon(this.activity.fingerprintIcon, true);
        }
    }
}
