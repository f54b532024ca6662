/*
 * For each event, calls the static MediaViewVideoRenderer.d(), without reading the event or the
 * held renderer.
 */
package com.facebook.ads;

final class t extends com.facebook.ads.internal.view.i.b.j {

    final MediaViewVideoRenderer a;

    t(MediaViewVideoRenderer r) {
        a = r;
    }

    @Override
    public final void a(com.facebook.ads.internal.o.d p) {
        MediaViewVideoRenderer.d();
    }
}
