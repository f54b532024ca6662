/*
 * Plain stand-in for the Facebook SDK's initializer (called as m.a(context)): ad and analytics
 * services are not part of this build; it does nothing and reaches no network.
 */
package com.facebook;

import android.content.Context;

public final class m {
    private m() {
    }

    public static void a(Context context) {
    }
}
