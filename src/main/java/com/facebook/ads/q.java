/*
 * Calls the renderer's b() for each received event, without reading the event.
 */
package com.facebook.ads;

final class q extends com.facebook.ads.internal.view.i.b.n {

    final MediaViewVideoRenderer a;

    q(MediaViewVideoRenderer r) {
        a = r;
    }

    @Override
    public final void a(com.facebook.ads.internal.o.d p) {
        a.b();
    }
}
