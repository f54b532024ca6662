/*
 * Replacement for Reprint's Reprint facade (Reprint is not served by the registries here).
 */
package com.github.ajalt.reprint.core;

public final class Reprint {
    private Reprint() {
    }

    /** Listens for a finger until one is accepted or authentication stops with an error. */
    public static void authenticate(AuthenticationListener listener) {
        ReprintInternal.INSTANCE.authenticate(listener);
    }
}
