/*
 * Fires when no interstitial load callback cancels it in time. It destroys the adapter, sends
 * every REQUEST tracking URL with the elapsed delay, error "-1" and message "timeout", and
 * releases the loader.
 */
package com.facebook.ads.internal.interstitial;

import com.facebook.ads.internal.adapters.ac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RequestTimeoutRunnable implements Runnable {
  private final ac adapter;

  private final InterstitialAdLoader loader;

  private final long startTimeMillis;

  private final com.facebook.ads.internal.m.a listener;

  RequestTimeoutRunnable(
      InterstitialAdLoader loader,
      ac adapter,
      long startTimeMillis,
      com.facebook.ads.internal.m.a listener) {
    this.loader = loader;
    this.adapter = adapter;
    this.startTimeMillis = startTimeMillis;
    this.listener = listener;
  }

  @Override
  public final void run() {
    // In this case, the ad failed to load
    // Destroy the pending adapter
    InterstitialAdLoader.destroyAdapter(adapter);
    Map<String, String> extraData = new HashMap();
    // Measured from the same start time that AdEventListener uses, so a 10000 ms timeout reports a
    // delay of about 10000.
    extraData.put("delay", String.valueOf(System.currentTimeMillis() - startTimeMillis));
    // Fills the same fields that AdEventListener fills with the adapter's error code and message,
    // with fixed values that mark a timeout.
    extraData.put("error", "-1");
    extraData.put("msg", "timeout");
    List<String> trackingUrls = this.listener.a(com.facebook.ads.internal.m.e.REQUEST);
    if (trackingUrls != null && !trackingUrls.isEmpty()) {
      for (String trackingUrl : trackingUrls) {
        new com.facebook.ads.internal.w.e.e(loader.context, extraData)
            .execute(new String[]{trackingUrl});
      }
    }
    loader.release();
  }
}
