/*
 * Adds two parameterless callbacks to c and redeclares its impression-logging method.
 */
package com.facebook.ads;

public interface af extends c {
    void b();

    void c();

    @Override
    void onLoggingImpression(a_2 ad);
}
