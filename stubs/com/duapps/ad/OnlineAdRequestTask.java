/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.util.DisplayMetrics;

public final class OnlineAdRequestTask implements Runnable {
    public OnlineAdRequestTask(AdRequestHelper helper, String deviceKey, DisplayMetrics metrics, int sid,
                               String mode, int count, String source, String cacheKey,
                               AdCallback<AdResponse> callback) {
    }

    @Override
    public void run() {
    }
}
