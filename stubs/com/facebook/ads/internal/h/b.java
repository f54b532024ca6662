/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.h;

import android.content.Context;

public class b {
    private a listener;

    public b(Context context) {
    }

    public void a(a listener) {
        this.listener = listener;
        listener.b();
    }

    public void a(String url) {
    }

    public void a(String url, int width, int height) {
    }
}
