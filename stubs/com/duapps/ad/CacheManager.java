/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;


import java.util.List;

public final class CacheManager {
    public static CacheManager getInstance(Context context) {
        return new CacheManager();
    }

    public void removeAds(List<AdData> ads) {
    }

    public void addToCache(AdData ad) {
    }
}
