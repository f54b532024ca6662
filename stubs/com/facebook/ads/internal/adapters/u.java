/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class u extends BroadcastReceiver {
    public final String a;

    public u(String id, af adapter, ap listener) {
        a = id;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
