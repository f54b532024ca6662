/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;


import com.duapps.ad.entity.strategy.NativeAd;
import com.google.android.gms.ads.AdListener;

public class NativeAdHolder extends AdListener implements NativeAd {
    public AdLoadListener loadListener;

    public NativeAdHolder(Context context, int sid, String itype) {
    }

    public void setAd(NativeAdWrapper ad) {
    }
}
