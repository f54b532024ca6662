/*
 * Holds a NativeAd and a MediaView; a() calls the ad's a.a(true, true).
 */
package com.facebook.ads;

import com.facebook.ads.internal.adapters.a.a;

final class m implements a.a_2 {

    final NativeAd a;
    final MediaView b;

    m(MediaView mv, NativeAd na) {
        b = mv;
        a = na;
    }

    @Override
    public final void a() {
        a.a.a(true, true);
    }
}
