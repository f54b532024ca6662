/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.settings;

public class a {
    public enum a_2 {
        FULL_SCREEN_VIDEO,
        REWARDED_VIDEO,
        REWARDED_PLAYABLE,
        REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD,
        INTERSTITIAL_WEB_VIEW,
        BROWSER,
        INTERSTITIAL_OLD_NATIVE_VIDEO,
        INTERSTITIAL_NATIVE_VIDEO,
        INTERSTITIAL_NATIVE_IMAGE,
        INTERSTITIAL_NATIVE_CAROUSEL,
        INTERSTITIAL_NATIVE_PLAYABLE
    }
}
