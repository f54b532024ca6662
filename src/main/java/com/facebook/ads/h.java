/*
 * Relays ad adapter callbacks to an InstreamVideoAdView and its listener g. When the adapter
 * presents a view, that view replaces the ad view's children. If a.b holds for the context, an
 * overlay i is also attached to it, and long-clicks toggle that overlay. Click, load, error and
 * impression events reach g only when g is set.
 */
package com.facebook.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.c_2;
import com.facebook.ads.internal.r.a;

final class h extends c_2 {

    final InstreamVideoAdView a_4;

    h(InstreamVideoAdView av) {
        a_4 = av;
    }

    @Override
    public final void a(View view) {
        // A null view is rejected with IllegalStateException, so h and the children are left as
        // they were.
        if (null != view) {
            a_4.h = view;
            a_4.removeAllViews();
            // Each -1 is LayoutParams.MATCH_PARENT, so the presented view fills the ad view.
            a_4.h.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            a_4.addView(a_4.h);
            if (a.b(a_4.a)) {
                a_4.i = new com.facebook.ads.internal.view.c.e();
                a_4.i.a(a_4.b);
                a_4.i.b(a_4.a.getPackageName());
                // The overlay gets d.a().c only when d.a() returns non-null.
                if (null != a_4.d.a()) {
                    a_4.i.a(a_4.d.a().c);
                }
                a_4.h.getOverlay().add(a_4.i);
                a_4.h.setOnLongClickListener(new i(this));
            }
        } else {
            throw new IllegalStateException("Cannot present null view");
        }
    }

    @Override
    public final void a() {
        if (null != a_4.g) {
            a_4.g.onAdClicked(a_4);
        }
     }

    @Override
    public final void c() {
        if (null != a_4.g) {
            g listener = a_4.g;
        }
    }

    @Override
    public final void a(com.facebook.ads.internal.adapters.a_2 adapter) {
        if (null != a_4.d) {
            // Ad data is bound before onAdLoaded, so the listener sees a ready view; when d is
            // null the listener is not told.
            InstreamVideoAdView.bindAdData(a_4);
            if (null != a_4.g) {
                a_4.g.onAdLoaded(a_4);
            }
        }
     }

    @Override
    public final void a(com.facebook.ads.internal.protocol.a error) {
        if (null != a_4.g) {
            // b.a converts the internal error before it reaches onError.
            a_4.g.onError(a_4, b.a(error));
        }
     }

    @Override
    public final void b() {
        if (null != a_4.g) {
            a_4.g.onLoggingImpression(a_4);
        }
     }
}
