package app.lock.module.lock;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;

import app.lock.utils.ViewAnimator;

/**
 * Reprint listener for GestureUnlockActivity. Success unlocks through onUnlockSuccess; failures
 * only animate the fingerprint icon.
 */
final class FingerprintFailureCallback implements AuthenticationListener {
    final GestureUnlockActivity activity;
     FingerprintFailureCallback(GestureUnlockActivity gestureUnlockActivity) {
        this.activity = gestureUnlockActivity;
    }
    @Override
    public final void onSuccess(int i) {
        this.activity.onUnlockSuccess();
    }
    @Override
    public final void onFailure(AuthenticationFailureReason authenticationFailureReason, boolean z, CharSequence charSequence, int i, int i2) {
        if (!z) {
            ViewAnimator.animateIcon(this.activity.fingerprintIcon, true);
        }
    }
}
