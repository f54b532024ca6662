/*
 * Helpers for drawing under the status bar. On KitKat and later, setupWindow makes the status bar
 * translucent so content goes beneath it. setupToolbar then pads the toolbar down by the bar's
 * height, so the two are meant to be used together.
 */
package app.lock.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

public final class DisplayUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Draws the activity under a translucent status bar.
     */
    public static void setupWindow(Activity activity) {
        // Before KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Moves the toolbar's content below the translucent status bar.
     */
    public static void setupToolbar(Activity activity, Toolbar toolbar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The top padding is replaced, not added to, so calling this again does not double it.
            toolbar.setPadding(toolbar.getPaddingLeft(), getStatusBarHeight(activity),
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
    }
}
