/*
 * Hides the soft keyboard for an activity or a field, and reports whether usage access is needed
 * and granted. Both public hide methods go through one private overload that uses the view's
 * window token.
 */
package app.lock.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class InputUtils {

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's token still targets the activity's window.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        // The cast selects the private View overload, so this method does not call itself.
        hideKeyboard(context, (View) editText);
    }

    private static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is unavailable, nothing is done.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether the user granted this app usage access, which the lock service needs to see the
     * foreground app.
     */
    public static boolean hasUsageAccess(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop there is nothing to grant, so access counts as given.
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so
        // MODE_DEFAULT and any other mode read as not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Usage access exists, and must be asked for, from Lollipop on.
     */
    public static boolean needUsageAccess(Context context) {
        // Depends only on the OS version, not on whether access has already been granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
