/*
 * For each event, calls a.a.a(true, true) when the renderer's a is set, then calls the static
 * MediaViewVideoRenderer.c().
 */
package com.facebook.ads;

final class s extends com.facebook.ads.internal.view.i.b.l {

    final MediaViewVideoRenderer a;

    s(MediaViewVideoRenderer r) {
        a = r;
    }

    @Override
    public final void a(com.facebook.ads.internal.o.d p) {
        if (null != a.a) {
            a.a.a.a(true, true);
        }
        MediaViewVideoRenderer.c();
    }
}
