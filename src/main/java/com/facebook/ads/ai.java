/*
 * Maps the ordinals of DEFAULT, ON and OFF in the l enum to case numbers 1, 2 and 3. The array is
 * sized to every constant, so any other ordinal reads 0.
 */
package com.facebook.ads;

final class ai {
    static final int[] $SwitchMap$com$facebook$ads$internal$t$l = new int[com.facebook.ads.internal.t.l.values().length];

    static {
        // A constant missing at run time only skips its own entry.
        try {
            $SwitchMap$com$facebook$ads$internal$t$l[com.facebook.ads.internal.t.l.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$t$l[com.facebook.ads.internal.t.l.ON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$facebook$ads$internal$t$l[com.facebook.ads.internal.t.l.OFF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
