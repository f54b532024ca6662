/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

public class AdError {
    public static final AdError UNKNOW_ERROR = new AdError(-1, "unknown error");
    public static final AdError IMPRESSION_LIMIT_ERROR = new AdError(-2, "impression limit");
    public static final AdError NETWORK_ERROR = new AdError(-3, "network error");
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
