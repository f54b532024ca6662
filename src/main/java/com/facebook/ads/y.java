/*
 * Consumes every touch on its view by returning true, so the view's own onTouchEvent, and with it
 * click handling, never runs.
 */
package com.facebook.ads;

import android.view.MotionEvent;
import android.view.View;

final class y implements View.OnTouchListener {

    final MediaViewVideoRendererWithBackgroundPlayback a;

    y(MediaViewVideoRendererWithBackgroundPlayback vr) {
        a = vr;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
