/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;

public final class ClickStats {
    public static void reportClick(Context context, int position, String type) {
    }

    public static void reportImpression(Context context, int position, String type) {
    }

    public static void report(Context context, String key, ClickAction action) {
    }

    public static void reportError(Context context, ClickAction action, String message) {
    }
}
