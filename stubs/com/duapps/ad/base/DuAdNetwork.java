/*
 * Plain stand-in for the DU ad SDK's DuAdNetwork: ad services are not part of this build; it does
 * nothing and reaches no network.
 */
package com.duapps.ad.base;

import android.content.Context;

public final class DuAdNetwork {
    private DuAdNetwork() {
    }

    public static void init(Context context, String config) {
    }
}
