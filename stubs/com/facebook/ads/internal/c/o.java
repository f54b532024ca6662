/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.c;

import android.content.Context;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.j;
import com.facebook.ads.l;

import java.util.EnumSet;

public class o {
    public final Context a_4;
    public l c;
    public EnumSet<CacheFlag> e;
    public String f;

    public o(Context context, j ad, String placementId) {
        a_4 = context;
    }

    public void a(j ad) {
    }
}
