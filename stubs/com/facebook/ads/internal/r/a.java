/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.r;

import android.content.Context;

public final class a {
    public static boolean b(Context context) {
        return false;
    }

    public static boolean U(Context context) {
        return false;
    }

    public static boolean V(Context context) {
        return false;
    }

    public static boolean ab(Context context) {
        return false;
    }
}
