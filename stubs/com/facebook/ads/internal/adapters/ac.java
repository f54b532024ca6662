/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.adapters;

import android.content.Context;

import java.util.Map;

public class ac implements a_2 {
    public static final class Media {
        public String a;
        public int b;
        public int c;
    }

    public Media k() {
        return null;
    }

    public Media l() {
        return null;
    }

    public String m() {
        return null;
    }

    public boolean o() {
        return false;
    }

    public void a(Context context, am listener, String placementId, Map<String, Object> hints,
                  com.facebook.ads.internal.t.i.c viewFilter) {
    }
}
