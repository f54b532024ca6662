/*
 * Replacement for the pattern lock view library's ResourceUtils (not served here).
 */
package com.andrognito.patternlockview.utils;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static float getDimensionInPx(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }
}
