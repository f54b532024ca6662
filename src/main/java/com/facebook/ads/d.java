/*
 * Lookup table that turns the ordinal of each listed a.a_2 constant into a fixed case number from
 * 1 to 11, in the order shown; any constant not listed keeps the default 0.
 */
package com.facebook.ads;

import com.facebook.ads.internal.settings.a;

final class d {
    /**
     * Sized to the enum's full constant count so every ordinal is a valid index; for example,
     * BROWSER stores 6 at whatever slot its ordinal gives.
     */
    static final int[] $SwitchMap$com$facebook$ads$internal$settings$a$a_2 = new int[a.a_2.values().length];

    static {
        // Each assignment sits in its own try, so a constant absent from the enum at run time
        // throws NoSuchFieldError only for that entry and the rest of the table is still filled.
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.FULL_SCREEN_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.REWARDED_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.REWARDED_PLAYABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.INTERSTITIAL_WEB_VIEW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.BROWSER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.INTERSTITIAL_OLD_NATIVE_VIDEO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.INTERSTITIAL_NATIVE_VIDEO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.INTERSTITIAL_NATIVE_IMAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.INTERSTITIAL_NATIVE_CAROUSEL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        // Highest case number in the table is 11, set here.
        try {
            $SwitchMap$com$facebook$ads$internal$settings$a$a_2[a.a_2.INTERSTITIAL_NATIVE_PLAYABLE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
    }
}
