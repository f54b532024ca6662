/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.protocol;

public enum AdErrorType {
    MISSING_DEPENDENCIES_ERROR(1),
    NO_ADAPTER_ON_LOAD(2),
    INTERSTITIAL_AD_TIMEOUT(3),
    CLEAR_TEXT_SUPPORT_NOT_ALLOWED(4),
    INTERNAL_ERROR(5);

    private final int errorCode;

    AdErrorType(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
