/*
 * Checks an address against the platform EMAIL_ADDRESS pattern; null or empty input counts as
 * invalid.
 */
package app.lock.utils;

import android.text.TextUtils;
import android.util.Patterns;

public final class AccountHelper {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
