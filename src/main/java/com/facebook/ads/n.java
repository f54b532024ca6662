/*
 * Passes each playing flag to the NativeAd's a.a(playing, true), with true always as the second
 * argument.
 */
package com.facebook.ads;

final class n implements com.facebook.ads.internal.view.c.i {

    final NativeAd a;
    final MediaView b;

    n(MediaView mv, NativeAd na) {
        b = mv;
        a = na;
    }

    @Override
    public final void a(boolean playing) {
        a.a.a(playing, true);
    }
}
