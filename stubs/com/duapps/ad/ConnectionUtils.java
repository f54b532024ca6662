/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class ConnectionUtils {
    public static boolean isNetworkAvailable(Context context) {
        return false;
    }

    public static boolean needsPackageReceiver(Context context) {
        return false;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return false;
    }

    public static List<String> getBrowserPackages(Context context) {
        return Collections.emptyList();
    }
}
