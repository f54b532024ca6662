/*
 * Handles the outcome of an ad load for the loader it wraps. An error is converted and passed to
 * the loader's listener. A list of adapters may have its media queued for caching, then goes to
 * ac, which fills the loader's ads once caching reports back.
 */
package com.facebook.ads;

import android.text.TextUtils;

import com.facebook.ads.internal.protocol.a;

import java.util.List;

public final class ab implements com.facebook.ads.internal.a_2.a {
    final aa b_3;
    final NativeAdBase.MediaCacheFlag a;

    public ab(aa loader, NativeAdBase.MediaCacheFlag mediaCacheFlag) {
        this.b_3 = loader;
        this.a = mediaCacheFlag;
    }

    @Override
    public final void a(a error) {
        // With no listener set, the error is dropped.
        if (this.b_3.f != null) {
            this.b_3.f.onAdError(b.a(error));
        }
    }

    @Override
    public final void a(List<com.facebook.ads.internal.adapters.ac> list) {
        // Media is only precached when every media type was requested.
        com.facebook.ads.internal.h.b helper = new com.facebook.ads.internal.h.b(this.b_3.a);
        for (com.facebook.ads.internal.adapters.ac adapter : list) {
            if (this.a.equals(NativeAdBase.MediaCacheFlag.ALL)) {
                if (adapter.k() != null) {
                    helper.a(adapter.k().a, adapter.k().c, adapter.k().b);
                }
                if (adapter.l() != null) {
                    helper.a(adapter.l().a, adapter.l().c, adapter.l().b);
                }
                if (!TextUtils.isEmpty(adapter.m())) {
                    helper.a(adapter.m());
                }
            }
        }
        // This runs even when nothing was queued, so ads are still delivered under every cache
        // flag, not only ALL.
        helper.a(new ac(this, list));
    }
}
