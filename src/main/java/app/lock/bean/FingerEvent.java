/*
 * Carries the outcome of a fingerprint attempt for one module tag. The failure constructor records
 * the reprint failure reason, message, error code and whether the device is locked. The
 * moduleTag-only constructor marks success instead.
 */
package app.lock.bean;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

public final class FingerEvent {
    /**
     * failureReason and errorMsg stay null in success events, and toString then prints them as
     * "null".
     */
    private AuthenticationFailureReason failureReason;
    public boolean isUnlockSuccess = false;
    public boolean isLockDevice = false;
    private CharSequence errorMsg;
    private int errorCode;
    private int moduleTag;

    public FingerEvent() {
    }

    public FingerEvent(AuthenticationFailureReason failureReason, boolean isLockDevice, CharSequence errorMsg, int errorCode, int moduleTag) {
        this.failureReason = failureReason;
        this.isLockDevice = isLockDevice;
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
        this.moduleTag = moduleTag;
    }

    /**
     * Success path: sets isUnlockSuccess and leaves the failure fields at null and 0.
     */
    public FingerEvent(int moduleTag) {
        this.isUnlockSuccess = true;
        this.moduleTag = moduleTag;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FingerEvent{");
        sb.append("failureReason=").append(this.failureReason);
        sb.append(", isUnlockSuccess=").append(this.isUnlockSuccess);
        sb.append(", isLockDevice=").append(this.isLockDevice);
        sb.append(", errorMsg='").append(this.errorMsg).append('\'');
        sb.append(", errotCode=").append(this.errorCode);
        sb.append(", moduleTag=").append(this.moduleTag);
        sb.append('}');
        return sb.toString();
    }
}
