/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;

public final class AdReporter {
    public static void reportInit(Context context, int sid) {
    }

    public static void reportInstallEvent(Context context, String action, boolean installed, String packageName,
                                          String title) {
    }

    public static void reportClick(Context context, ClickAction action, String source) {
    }

    public static void reportPlayStoreOpen(Context context, ClickAction action, String url, String marketUrl) {
    }

    public static void reportAdFetch(Context context, String result, int sid) {
    }

    public static void reportLoadResult(Context context, int sid, int code, long duration) {
    }

    public static void reportEmpty(Context context, int sid) {
    }

    public static void reportEmptyResponse(Context context, int type) {
    }

    public static void reportPollResult(Context context, String result, int sid) {
    }
}
