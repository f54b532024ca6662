/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;


import java.util.ArrayList;
import java.util.List;

public final class AdConfigManager {
    public final List<String> adIds = new ArrayList<>();

    public static String getBaseUrl(Context context) {
        return "";
    }

    public static AdConfigManager getInstance(Context context) {
        return new AdConfigManager();
    }
}
