/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class aa {
    public Context a;
    public final List<NativeAd> d = new ArrayList<>();
    public Listener f;

    public interface Listener {
        void onAdError(b error);

        void onAdsLoaded();
    }

    public static void access$1600(aa loader) {
    }

    public static void access$1800(aa loader) {
    }
}
