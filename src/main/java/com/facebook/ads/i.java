/*
 * Toggles the overlay i on the ad view's presented view, and returns false, leaving the long-click
 * unconsumed, when either is missing.
 */
package com.facebook.ads;

import android.view.View;

final class i implements View.OnLongClickListener {

    final h a;

    i(h av) {
        a = av;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (null == a.a_4.h) {
            return false;
        } else if (null == a.a_4.i) {
            return false;
        } else {
            // The bounds are reset on each toggle, so the overlay matches the view's current size.
            a.a_4.i.setBounds(0, 0, a.a_4.h.getWidth(), a.a_4.h.getHeight());
            a.a_4.i.a(!a.a_4.i.c);
            return true;
        }
    }
}
