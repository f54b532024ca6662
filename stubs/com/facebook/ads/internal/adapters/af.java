/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.adapters;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public class af extends ao {
    public String a_4;
    public final AtomicBoolean b_3 = new AtomicBoolean();
    public Context c_3;
    public ap d;
    public String e;
    public String f;
    public Long g;
    public com.facebook.ads.internal.adapters.b.a h;
    public u i;
    public com.facebook.ads.internal.settings.a.a_2 j;
    public String k;

    public static boolean a(com.facebook.ads.internal.adapters.b.q model, boolean playable) {
        return false;
    }

    public void a(com.facebook.ads.internal.h.b loader, com.facebook.ads.internal.adapters.b.q model) {
    }

    public void a(Context context, boolean clearText, com.facebook.ads.internal.adapters.b.q model) {
    }
}
