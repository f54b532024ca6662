/*
 * Fingerprint callback that GestureUnlockActivity hands to FingerprintManagerCompat. Each of its
 * three handlers only calls the base class, so an error, a failure or a success triggers nothing
 * here.
 */
package app.lock.module.lock;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

final class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
    final GestureUnlockActivity activity;
     FingerprintAuthCallback(GestureUnlockActivity gestureUnlockActivity) {
        this.activity = gestureUnlockActivity;
    }
    @Override
    public final void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
    }
    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
    }
    @Override
    public final void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult authenticationResult) {
        super.onAuthenticationSucceeded(authenticationResult);
    }
}
