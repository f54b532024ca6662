package app.lock.bean;

import android.text.TextUtils;

public class CommLockInfo {
    Long id;
    String packageName;
    public String lockType;
    public boolean isLocked;
    boolean isEnabled;
    public boolean isFingerprint;
    /**
     * password defaults to an empty string, but the full constructor can still store null.
     */
    public String password = "";
    public boolean isVisible;


    public CommLockInfo() {
    }


    public CommLockInfo(String packageName, boolean isEnabled) {
        this.packageName = packageName;
        // A package added through this constructor always starts unlocked.
        this.isLocked = false;
        this.isEnabled = isEnabled;
    }

    public CommLockInfo(Long id, String packageName, String lockType, boolean isLocked, boolean isEnabled, boolean isFingerprint, String password, boolean isVisible) {
        this.id = id;
        this.packageName = packageName;
        this.lockType = lockType;
        this.isLocked = isLocked;
        this.isEnabled = isEnabled;
        this.isFingerprint = isFingerprint;
        this.password = password;
        this.isVisible = isVisible;
    }

    /**
     * Returns an empty string for a null or empty packageName, so callers never receive null.
     */
    public final String getPackageName() {
        if (TextUtils.isEmpty(packageName))
            return "";
        return packageName;
    }
}
