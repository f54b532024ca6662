/*
 * For each event, calls the static MediaViewVideoRenderer.f(), without reading the event or the
 * held renderer.
 */
package com.facebook.ads;

final class v extends com.facebook.ads.internal.view.i.b.d {

    final MediaViewVideoRenderer a;

    v(MediaViewVideoRenderer r) {
        a = r;
    }

    @Override
    public final void a(com.facebook.ads.internal.o.d p) {
        MediaViewVideoRenderer.f();
    }
}
