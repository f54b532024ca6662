/*
 * Replacement for Reprint's AuthenticationListener (Reprint is not served by the registries here).
 */
package com.github.ajalt.reprint.core;

public interface AuthenticationListener {
    void onSuccess(int moduleTag);

    /** fatal: authentication has stopped; otherwise the sensor keeps listening. */
    void onFailure(AuthenticationFailureReason failureReason, boolean fatal,
                   CharSequence errorMessage, int moduleTag, int errorCode);
}
