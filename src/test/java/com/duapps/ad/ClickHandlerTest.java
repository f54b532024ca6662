/*
 * Runs under Robolectric to test ClickHandler.open with a landing URL resolved by a single fake
 * browser. Each open with that URL should start an activity in the browser's package. When neither
 * a browser nor the store can take the URL, no activity starts, and a later click still opens
 * normally.
 */
package com.duapps.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {

    @Test
    public void everyClickOpensAndAnInstallAdWithNowhereToOpenEnds() {
        Application app = RuntimeEnvironment.getApplication();
        String landing = "https://example.com/offer";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        browser.isDefault = true;
        // The browser is registered only for a VIEW intent on the exact landing URL, so the
        // "nowhere" URL resolves to nothing.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(landing)), browser);
        ClickHandler handler = new ClickHandler(app) {
        };
        AdData data = new AdData();
        data.packageName = "com.example.game";
        ClickAction action = new ClickAction(data);

        handler.open(action, null);
        handler.open(action, landing);
        handler.open(action, landing);
        // getNextStartedActivity takes started intents one at a time from a queue, so these two
        // asserts check one landing-URL open each.
        assertEquals("com.example.browser", shadowOf(app).getNextStartedActivity().getPackage());
        assertEquals("com.example.browser", shadowOf(app).getNextStartedActivity().getPackage());

        // Neither a browser nor the store can open it: the click ends, and the next one still opens.
        shadowOf(app).checkActivities(true);
        action.channel = 2;
        handler.open(action, "https://example.com/nowhere");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Checking is switched off again so that the next click, which the registered browser can
        // take, is recorded as started.
        shadowOf(app).checkActivities(false);
        handler.open(action, landing);
        assertEquals("com.example.browser", shadowOf(app).getNextStartedActivity().getPackage());
    }
}
