/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;


import com.duapps.ad.entity.strategy.NativeAd;

import java.util.List;

public class DuNativeAd {
    public DuNativeAd(Context context, int sid, List<String> ids, int count, String placement) {
    }

    public void setMobulaAdListener(DuAdListener listener) {
    }

    public void load() {
    }

    public void destroy() {
    }

    public NativeAd getRealSource() {
        return null;
    }
}
