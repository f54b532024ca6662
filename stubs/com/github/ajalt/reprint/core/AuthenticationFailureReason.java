/*
 * Replacement for Reprint's AuthenticationFailureReason (Reprint is not served by the registries
 * here): why a fingerprint was not accepted.
 */
package com.github.ajalt.reprint.core;

public enum AuthenticationFailureReason {
    /** A finger was read but not recognised. */
    AUTHENTICATION_FAILED,
    /** The sensor could not read the finger well. */
    SENSOR_FAILED,
    /** Too many attempts. */
    LOCKED_OUT,
    UNKNOWN
}
