/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads;

public class b {
    public final int l;
    public final String m;

    public b(int code, String message) {
        l = code;
        m = message;
    }

    public static b a(com.facebook.ads.internal.protocol.a error) {
        return new b(error.a.getErrorCode(), error.b);
    }

    public static b a(int code) {
        return new b(code, "");
    }
}
