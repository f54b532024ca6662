/*
 * For each event, calls the static MediaViewVideoRenderer.g(), without reading the event or the
 * held renderer.
 */
package com.facebook.ads;

final class w extends com.facebook.ads.internal.view.i.b.x {

    final MediaViewVideoRenderer a;

    w(MediaViewVideoRenderer r) {
        a = r;
    }

    @Override
    public final void a(com.facebook.ads.internal.o.d p) {
        MediaViewVideoRenderer.g();
    }
}
