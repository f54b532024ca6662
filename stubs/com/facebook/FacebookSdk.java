/*
 * Plain stand-in for the Facebook SDK's FacebookSdk (sdkInitialize): ad and analytics services
 * are not part of this build; it does nothing and reaches no network.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
