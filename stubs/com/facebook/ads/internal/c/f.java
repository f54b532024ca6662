/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.c;

import com.facebook.ads.CacheFlag;

import java.util.EnumSet;

public class f {
    public boolean b_3;

    public f(o request, n controller, Object lock) {
    }

    public void a(EnumSet<CacheFlag> flags, String bid) {
    }

    public boolean b() {
        return false;
    }
}
