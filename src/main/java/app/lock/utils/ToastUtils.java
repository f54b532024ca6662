/*
 * Shows short or long toasts with the application's Context, so callers need no Context of their
 * own.
 */
package app.lock.utils;

import android.widget.Toast;

import app.lock.LockApplication;

public final class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(LockApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(LockApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
