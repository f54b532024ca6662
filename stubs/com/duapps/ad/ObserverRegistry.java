/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;


import java.util.ArrayList;
import java.util.List;

public final class ObserverRegistry {
    public final List<Object> observers = new ArrayList<>();

    public static ObserverRegistry getInstance(Context context) {
        return new ObserverRegistry();
    }
}
