/*
 * Plain stand-in for Google Mobile Ads' MobileAds: ad services are not part of this build; it does
 * nothing and reaches no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
