/*
 * For each event, calls the static MediaViewVideoRenderer.e(), without reading the event or the
 * held renderer.
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.i.b.r;

final class u extends r {

    final MediaViewVideoRenderer a;

    u(MediaViewVideoRenderer r) {
        a = r;
    }

    @Override
    public final void a(com.facebook.ads.internal.o.d p) {
        MediaViewVideoRenderer.e();
    }
}
