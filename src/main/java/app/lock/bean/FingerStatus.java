/*
 * Pairs a result code with either a message or a success flag, and each constructor leaves the
 * other at its default, "" or false.
 */
package app.lock.bean;

public final class FingerStatus {
    public int code = 0;
    public String message = "";
    public boolean isSuccess;

    public FingerStatus() {
    }

    public FingerStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FingerStatus(int code, boolean isSuccess) {
        this.code = code;
        this.isSuccess = isSuccess;
    }
}
