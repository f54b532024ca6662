/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;


public final class AdLoader2 {
    public static int requestMode;

    public static void reportInstall(String packageName) {
    }

    public static AdLoader2 getInstance(Context context) {
        return new AdLoader2();
    }

    public void loadAds(int type, String placement, int page, int mode, String prefix,
                        AdCallback<AdResponse> callback, String level, int count) {
    }
}
