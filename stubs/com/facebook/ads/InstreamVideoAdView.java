/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class InstreamVideoAdView extends RelativeLayout implements a_2 {
    public Context a;
    public String b;
    public AdData d;
    public g g;
    public View h;
    public com.facebook.ads.internal.view.c.e i;

    public InstreamVideoAdView(Context context) {
        super(context);
        a = context;
    }

    public static final class AdData {
        public Info a() {
            return null;
        }
    }

    public static final class Info {
        public String c;
    }

    public static void bindAdData(InstreamVideoAdView view) {
    }
}
