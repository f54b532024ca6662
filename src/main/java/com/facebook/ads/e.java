package com.facebook.ads;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event on the video view.
final class e implements View.OnTouchListener {
    final DefaultMediaViewVideoRenderer a;

    e(DefaultMediaViewVideoRenderer renderer) {
        this.a = renderer;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks events handled, so the view's own onTouchEvent never runs.
        return true;
    }
}
