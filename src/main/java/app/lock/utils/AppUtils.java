package app.lock.utils;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

import app.lock.LockApplication;

public final class AppUtils {

    public static void setWindowSecure(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * The app's icon, or the system's default icon when the package is gone.
     */
    public static Drawable getAppIcon(String packageName) {
        PackageManager packageManager = LockApplication.getContext().getPackageManager();
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getDefaultActivityIcon();
        }
    }

    /**
     * Plain stand-in: the ad services are not part of this build, so no ad is shown when an
     * unlocked app comes to the front.
     */
    public static void checkAndShowAd(String packageName) {
    }
}
