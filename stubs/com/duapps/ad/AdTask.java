/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;


import com.duapps.ad.entity.strategy.NativeAd;

public class AdTask implements NativeAd {
    public final AdData data;

    public AdTask(Context context, AdData data, DuAdDataCallBack callback, String placement) {
        this.data = data;
    }

    @Override
    public Object getRealData() {
        return data;
    }
}
