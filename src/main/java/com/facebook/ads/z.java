package com.facebook.ads;

import android.view.View;

/**
 * Matches the SDK's own ad views: {@link MediaViewVideoRenderer}, {@link AdChoicesView},
 * {@link AdOptionsView} and {@link com.facebook.ads.internal.view.j}.
 */
public final class z implements com.facebook.ads.internal.t.i.c {

    /**
     * @param view is the view to check.
     * @return true if the view is one of the matched view types.
     */
    @Override
    public final boolean a(View view) {
        // Subclasses of these four types also match; instanceof is false for null, so a null view
        // returns false.
        return view instanceof MediaViewVideoRenderer
            || view instanceof AdChoicesView
            || view instanceof AdOptionsView
            || view instanceof com.facebook.ads.internal.view.j;
    }
}
