/*
 * Replacement for Reprint's ReprintInternal (Reprint is not served by the registries here): hands
 * fingerprint authentication on to Android's FingerprintManager.
 */
package com.github.ajalt.reprint.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

@SuppressLint("MissingPermission")
public enum ReprintInternal {
    INSTANCE;

    /** Tag of the one module here, the platform's fingerprint manager. */
    static final int MODULE_TAG = 1;

    private Context context;
    private CancellationSignal cancellationSignal;

    /** logger: not used here. */
    public void initialize(Context context, Object logger) {
        this.context = context.getApplicationContext();
    }

    private FingerprintManager manager() {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean isHardwarePresent() {
        FingerprintManager manager = manager();
        return manager != null && manager.isHardwareDetected();
    }

    public boolean hasFingerprintRegistered() {
        FingerprintManager manager = manager();
        return isHardwarePresent() && manager.hasEnrolledFingerprints();
    }

    void authenticate(final AuthenticationListener listener) {
        if (!hasFingerprintRegistered()) {
            // A device without hardware and one without enrolled fingerprints both get UNKNOWN
            // with a null message here, whereas Reprint reports NO_HARDWARE or
            // NO_FINGERPRINTS_REGISTERED with a message.
            listener.onFailure(AuthenticationFailureReason.UNKNOWN, true, null, MODULE_TAG, 0);
            return;
        }
        cancelAuthentication();
        cancellationSignal = new CancellationSignal();
        manager().authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                listener.onSuccess(MODULE_TAG);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onFailure(AuthenticationFailureReason.AUTHENTICATION_FAILED, false, null, MODULE_TAG, 0);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                listener.onFailure(AuthenticationFailureReason.SENSOR_FAILED, false, helpString, MODULE_TAG, helpCode);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // This stub gives only lockout its own reason; Reprint also maps other platform
                // errors, such as timeout, to reasons of their own.
                AuthenticationFailureReason reason = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        ? AuthenticationFailureReason.LOCKED_OUT : AuthenticationFailureReason.UNKNOWN;
                listener.onFailure(reason, true, errString, MODULE_TAG, errorCode);
            }
        }, null);
    }

    public void cancelAuthentication() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
