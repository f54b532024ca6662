/*
 * Logs a throwable at error level under the tag AppLock; String.valueOf turns a null message into
 * the text null.
 */
package app.lock.utils;

import android.util.Log;

public final class CrashLogger {

    public static void logException(Throwable throwable) {
        Log.e("AppLock", String.valueOf(throwable.getMessage()), throwable);
    }
}
