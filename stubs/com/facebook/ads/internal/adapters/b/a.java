/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.adapters.b;

import org.json.JSONObject;

public class a {
    public static a a(boolean chooseYourOwnAd, JSONObject data) {
        return chooseYourOwnAd ? new f() : new q();
    }

    public void b(String requestId) {
    }

    public void a(int definition) {
    }
}
