/*
 * Completion callback for media caching: both callbacks take the same path, rebuilding the
 * loader's ad list from the adapters and then notifying its listener.
 */
package com.facebook.ads;

import com.facebook.ads.internal.h.a;

import java.util.List;

final class ac implements a {
    final List a;
    final ab b;

    ac(ab parent, List list) {
        this.b = parent;
        this.a = list;
    }

    @Override
    public final void a() {
        c();
    }

    @Override
    public final void b() {
        c();
    }

    // Replaces the loaded ads with the fetched ones and notifies the listener.
    private void c() {
        aa.access$1600(this.b.b_3);
        // Clearing first means a repeated load replaces the previous ads rather than appending to
        // them.
        this.b.b_3.d.clear();
        aa.access$1800(this.b.b_3);
        for (com.facebook.ads.internal.adapters.ac adapter : (List<com.facebook.ads.internal.adapters.ac>) this.a) {
            this.b.b_3.d.add(new NativeAd(this.b.b_3.a, adapter));
        }
        if (this.b.b_3.f != null) {
            this.b.b_3.f.onAdsLoaded();
        }
    }
}
