/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.view.i.b;

public enum aa {
    REWARDED_VIDEO_COMPLETE,
    REWARDED_VIDEO_ERROR,
    REWARDED_VIDEO_AD_CLICK,
    REWARDED_VIDEO_IMPRESSION,
    REWARDED_VIDEO_CLOSED,
    REWARD_SERVER_SUCCESS,
    REWARD_SERVER_FAILED,
    REWARDED_VIDEO_ACTIVITY_DESTROYED;

    public String a(String id) {
        return name() + ":" + id;
    }
}
