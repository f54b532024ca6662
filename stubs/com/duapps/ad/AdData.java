/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import org.json.JSONException;
import org.json.JSONObject;

public class AdData {
    public long adId;
    public long timestamp;
    public int sid;
    public int type;
    public int channel;
    public int clickType;
    public int level;
    public int slot;
    public int sourceId;
    public int status;
    public String adUrl;
    public String packageName;
    public String title;
    public String iconUrl;
    public String landingPageUrl;
    public String key;
    public boolean clicked;

    public boolean isValid() {
        return false;
    }

    public static JSONObject toJson(AdData data) throws JSONException {
        return new JSONObject();
    }

    public static AdData fromJson(JSONObject json) {
        return new AdData();
    }
}
