/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.adapters;

import android.view.View;

public abstract class c_2 {
    public c_2() {
    }

    public abstract void a();

    public abstract void b();

    public abstract void c();

    public abstract void a(View view);

    public abstract void a(a_2 adapter);

    public abstract void a(com.facebook.ads.internal.protocol.a error);
}
