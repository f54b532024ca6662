/*
 * Listener for the online request started by PreparseCacheAdLoader.loadAds, writing straight into
 * the loader's fields. onStart sets loading and started; onResponse clears loading and, on code
 * 200, filters the ads and appends them to pendingAds or reports an empty result. onFailure marks
 * the load failed and notifies the loader's callback unless it was cancelled.
 */
package com.duapps.ad;

import java.util.ArrayList;
import java.util.List;

final class PreparseCallback implements AdCallback<AdResponse> {

    final PreparseCacheAdLoader outer;

    PreparseCallback(PreparseCacheAdLoader outer) {
        this.outer = outer;
    }

    @Override
    public final void onStart() {
        outer.loading = true;
        outer.started = true;
    }

    @Override
    public final void onResponse(int code, AdResponse resp) {
        outer.loading = false;
        // A non-200 response is dropped without setting failed or notifying the callback.
        if (code != 200) {
            return;
        }
        List<AdData> list = new ArrayList<AdData>();
        for (AdData ad : resp.ads) {
            // Same install-and-status rule that countValidAds uses to prune.
            if (!(ConnectionUtils.isInstalled(outer.context, ad.key) && ad.status != 2)) {
                list.add(ad);
            }
        }
        list = AdFilter.filter(outer.context, list);
        if (list.size() <= 0) {
            AdReporter.reportEmpty(outer.context, outer.slotId);
        } else {
            synchronized (outer.pendingAds) {
                outer.pendingAds.addAll(list);
            }
        }

    }

    @Override
    public final void onFailure(int code, String msg) {
        outer.failed = true;
        outer.loading = false;
        if (!outer.cancelled && outer.callback != null) {
            outer.callback.onAdError(new AdError(code, msg));
        }
    }
}
