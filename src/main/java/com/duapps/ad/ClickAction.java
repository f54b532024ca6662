/*
 * Wraps an AdData as a click record, copying its identity, package, channel, title and URLs at
 * construction and adding click-side state such as extraData, position and the clicked flag. The
 * JSON form stores only the wrapped AdData under "data", so fields set after construction are not
 * kept. fromJson rebuilds a record only when that object's channel string is "download" and
 * returns null for any other value.
 */
package com.duapps.ad;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickAction extends BaseAd {
    /**
     * markClicked writes through to this object as well as to this record.
     */
    public AdData adInfo;

    public int position;
    public long timestamp;
    public int errorCode;
    public String extraData;
    public String iconUrl;
    public String packageName;
    public boolean clicked;
    public int sourceType;

    private int level;

    /**
     * A channel of 2 is what isInstallAd treats as an install ad.
     */
    int channel, clickType, slot;
    private final int sourceId;
    String title;
    public String landingPageUrl;
    private int type;
    AdDetail detail;

    boolean installed;

    public final boolean isInstallAd() {
        return channel == 2;
    }

    /**
     * adInfo holds the constructor argument, which the constructor dereferences, so it is non-null
     * unless it is reassigned later.
     */
    public final void markClicked() {
        this.clicked = true;
        adInfo.clicked = true;
    }

    /**
     * Only adInfo is written; a record without one serializes to an empty object, which fromJson
     * cannot read back because it requires "data".
     */
    public static JSONObject toJson(ClickAction obj) throws JSONException {
        JSONObject json = new JSONObject();
        if (obj.adInfo != null) {
            json.put("data", AdData.toJson(obj.adInfo));
        }
        return json;
    }

    /**
     * getJSONObject throws JSONException when "data" is absent; a present object whose channel is
     * not "download" yields null.
     */
    public static ClickAction fromJson(JSONObject json) throws JSONException {
        JSONObject sub = json.getJSONObject("data");
        String type = sub.optString("channel");
        ClickAction obj = null;
        if ("download".equals(type)) {
            AdData clickAd = AdData.fromJson(sub);
            obj = new ClickAction(clickAd);
        }
        return obj;
    }

    public ClickAction(AdData ad) {
        // extraData defaults to an empty string.
        this(ad, "");
    }

    public ClickAction(AdData ad, String extraData) {
        super(ad.adId, ad.sid, ad.adUrl);
        this.adInfo = ad;
        this.timestamp = ad.timestamp;
        this.type = ad.type;
        this.packageName = ad.packageName;
        this.channel = ad.channel;
        this.title = ad.title;
        this.clickType = ad.clickType;
        this.iconUrl = ad.iconUrl;
        this.landingPageUrl = ad.landingPageUrl;
        this.level = ad.level;
        this.slot = ad.slot;
        this.sourceId = ad.sourceId;
        this.extraData = extraData;
    }

}
