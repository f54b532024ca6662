/*
 * Plain stand-in for the Facebook SDK's AppEventsLogger (activateApp): analytics are not part of
 * this build; it does nothing and reaches no network.
 */
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}
