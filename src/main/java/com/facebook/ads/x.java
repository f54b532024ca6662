/*
 * For each event, calls a.a.a(false, true) when the renderer's a is set, then calls the static
 * MediaViewVideoRenderer.h(); it mirrors s with false.
 */
package com.facebook.ads;

final class x extends com.facebook.ads.internal.view.i.b.f {

    final MediaViewVideoRenderer a;

    x(MediaViewVideoRenderer r) {
        a = r;
    }

    @Override
    public final void a(com.facebook.ads.internal.o.d playbackEvent) {
        if (null != a.a) {
            a.a.a.a(false, true);
        }
        MediaViewVideoRenderer.h();
    }
}
