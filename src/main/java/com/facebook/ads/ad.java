/*
 * When the garbage collector finalizes this instance, it calls e() on the held r.
 */
package com.facebook.ads;

import android.support.annotation.UiThread;

import com.facebook.ads.internal.c.r;

@UiThread
public final class ad implements a_2 {
    private r a;

    @Override
    protected final void finalize() {
        this.a.e();
    }
}
