/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.adapters;

import java.util.concurrent.atomic.AtomicBoolean;

public class ag implements com.facebook.ads.internal.h.a {
    public ag(af adapter, af source, ap listener, com.facebook.ads.internal.h.b loader, AtomicBoolean loaded,
              boolean clearText, com.facebook.ads.internal.adapters.b.q model, boolean clearTextEnabled) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
