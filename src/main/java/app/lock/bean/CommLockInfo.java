/*
 * Holds one app's lock settings (package, display name, lock, system-app and unlock flags, and a
 * title string), and getPackageName turns a null or empty package into "".
 */
package app.lock.bean;

import android.text.TextUtils;

public class CommLockInfo {
    Long id;
    String packageName;
    public String appName;
    public boolean isLocked;
    boolean isFaviterApp;
    public boolean isSysApp;
    /**
     * topTitle defaults to an empty string, but the full constructor can still store null.
     */
    public String topTitle = "";
    public boolean isSetUnLock;


    public CommLockInfo() {
    }


    /**
     * Lighter constructor for a package entry: id, appName, the other flags and topTitle keep
     * their field defaults, so topTitle stays "" here.
     */
    public CommLockInfo(String packageName, boolean isFaviterApp) {
        this.packageName = packageName;
        this.isLocked = false;
        this.isFaviterApp = isFaviterApp;
    }

    public CommLockInfo(Long id, String packageName, String appName, boolean isLocked, boolean isFaviterApp, boolean isSysApp, String topTitle, boolean isSetUnLock) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
        this.isLocked = isLocked;
        this.isFaviterApp = isFaviterApp;
        this.isSysApp = isSysApp;
        this.topTitle = topTitle;
        this.isSetUnLock = isSetUnLock;
    }

    /**
     * Callers get "" in place of null, so they can use the result without a null check.
     */
    public final String getPackageName() {
        if (TextUtils.isEmpty(packageName))
            return "";
        return packageName;
    }
}
