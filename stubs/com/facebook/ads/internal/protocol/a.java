/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.protocol;

public class a {
    public final AdErrorType a;
    public final String b;

    public a(AdErrorType type, String message) {
        a = type;
        b = message;
    }

    public a(int code, String message) {
        AdErrorType type = AdErrorType.INTERNAL_ERROR;
        for (AdErrorType candidate : AdErrorType.values()) {
            if (candidate.getErrorCode() == code) {
                type = candidate;
            }
        }
        a = type;
        b = message;
    }
}
