/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad.stats;

import android.content.Context;


public final class ToolStatsCore {
    public static void reportInstall(String packageName) {
    }

    public static void init(Context context) {
    }

    public static ToolStatsCore getInstance(Context context) {
        return new ToolStatsCore();
    }

    public void reportEvent(String category, String data, int level) {
    }
}
