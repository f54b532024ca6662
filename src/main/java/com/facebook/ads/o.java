/*
 * Adapts bk video events to a p listener, passing the stored MediaView each time. h maps to
 * complete, g and f to entering and exiting fullscreen, and e and d to foreground and background.
 * c and b map to play and pause.
 */
package com.facebook.ads;

import com.facebook.ads.internal.view.bk;

final class o implements bk {

    final MediaView b; /* The associated MediaView. */
    final p a; /* The embedded listener instance. */

    o(final MediaView mv, final p l) {
        b = mv;
        a = l;
    }

    @Override
    public final void h() {
        a.onComplete(b);
    }

    @Override
    public final void g() {
        a.onEnterFullscreen(b);
    }

    @Override
    public final void f() {
        a.onExitFullscreen(b);
    }

    @Override
    public final void e() {
        a.onFullscreenForeground(b);
    }

    @Override
    public final void d() {
        a.onFullscreenBackground(b);
    }

    @Override
    public final void c() {
        a.onPlay(b);
    }

    @Override
    public final void b() {
        a.onPause(b);
    }

    @Override
    public final void a() {
        // The volume is read from the MediaView's f at the moment of the event.
        a.onVolumeChange(b, b.f.getVolume());
    }
}
