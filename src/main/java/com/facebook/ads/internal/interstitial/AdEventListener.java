/*
 * Receives events from an interstitial adapter started by InterstitialAdLoader.loadAd and turns
 * them into loader state changes and tracking requests. Load success or failure is accepted only
 * from the loader's pending adapter, and either one cancels the request timeout. The first load
 * result sends every REQUEST tracking URL with the elapsed delay, plus the error code and message
 * on failure. Click and impression tracking URLs are each sent at most once per instance, guarded
 * by the boolean flags. A failure destroys the adapter and releases the loader.
 */
package com.facebook.ads.internal.interstitial;

import com.facebook.ads.internal.adapters.a_2;
import com.facebook.ads.internal.adapters.ac;
import com.facebook.ads.internal.adapters.am;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Listeners for ad events raised by the provider */
final class AdEventListener implements am {

  private final InterstitialAdLoader loader;

  private final com.facebook.ads.internal.m.a listener;

  /**
   * Wall-clock start of loadAd; "delay" is now minus this, so a start at 1000 and a result at 3500
   * reports "2500".
   */
  private final long startTimeMillis;

  private final Runnable timeoutTask;

  /**
   * Set by the first load result, success or failure, so REQUEST tracking goes out only once even
   * if both callbacks arrive.
   */
  private boolean hasLoaded;

  private boolean hasImpressionLogged;

  private boolean hasClickLogged;

  AdEventListener(
      InterstitialAdLoader loader,
      Runnable timeoutTask,
      long startTimeMillis,
      com.facebook.ads.internal.m.a listener) {
    this.loader = loader;
    this.timeoutTask = timeoutTask;
    this.startTimeMillis = startTimeMillis;
    this.listener = listener;
    this.hasLoaded = false;
    this.hasImpressionLogged = false;
    this.hasClickLogged = false;
  }

  @Override
  public final void a(ac adapter, com.facebook.ads.internal.protocol.a error) {
    if (adapter != loader.pendingAdapter) { // swallow error when not pending
      return;
    }
    // Cancelling first stops RequestTimeoutRunnable from also destroying the adapter and sending a
    // second, "timeout" REQUEST ping.
    InterstitialAdLoader.getHandler().removeCallbacks(timeoutTask);
    InterstitialAdLoader.destroyAdapter(adapter);
    if (!hasLoaded) {
      hasLoaded = true;
      Map<String, String> extraData = new HashMap();
      extraData.put("delay", String.valueOf(System.currentTimeMillis() - startTimeMillis));
      extraData
          .put("error", String.valueOf(error.a.getErrorCode()));
      extraData.put("msg", String.valueOf(error.b));
      // A null or empty URL list sends nothing; each URL gets its own request task carrying the
      // same extra data.
      List<String> trackingUrls = this.listener.a(com.facebook.ads.internal.m.e.REQUEST);
      if (trackingUrls != null && !trackingUrls.isEmpty()) {
        for (String trackingUrl : trackingUrls) {
          new com.facebook.ads.internal.w.e.e(loader.context, extraData)
              .execute(new String[]{trackingUrl});
        }
      }
    }
    loader.release();
  }

  @Override
  public final void a(ac adapter) {
    if (adapter != loader.pendingAdapter) { // ignore adapters that are no longer pending
      return;
    }
    // Stored on the loader before notifying, so a later show() finds this adapter.
    InterstitialAdLoader.getHandler().removeCallbacks(timeoutTask);
    loader.adapter = adapter;
    loader.listener.a((a_2) adapter);
    if (!hasLoaded) {
      hasLoaded = true;
      Map<String, String> extraData = new HashMap();
      extraData.put("delay", String.valueOf(System.currentTimeMillis() - startTimeMillis));
      List<String> trackingUrls = this.listener.a(com.facebook.ads.internal.m.e.REQUEST);
      if (trackingUrls != null && !trackingUrls.isEmpty()) {
        for (String trackingUrl : trackingUrls) {
          new com.facebook.ads.internal.w.e.e(loader.context, extraData)
              .execute(new String[]{trackingUrl});
        }
      }
    }
  }

  @Override
  public final void b() {
    if (!hasClickLogged) {
      hasClickLogged = true;
      List<String> trackingUrls = this.listener.a(com.facebook.ads.internal.m.e.CLICK);
      if (trackingUrls != null && !trackingUrls.isEmpty()) {
        for (String trackingUrl : trackingUrls) {
          new com.facebook.ads.internal.w.e.e(loader.context, null)
              .execute(new String[]{trackingUrl});
        }
      }
    }
    // Click tracking is sent before the loader's listener is notified, and the listener call is
    // skipped when it is null.
    if (loader.listener != null) {
      loader.listener.a();
    }
  }

  @Override
  public final void a() {
    if (!hasImpressionLogged) {
      hasImpressionLogged = true;
      List<String> trackingUrls = this.listener.a(com.facebook.ads.internal.m.e.IMPRESSION);
      if (trackingUrls != null && !trackingUrls.isEmpty()) {
        for (String trackingUrl : trackingUrls) {
          new com.facebook.ads.internal.w.e.e(loader.context, null)
              .execute(new String[]{trackingUrl});
        }
      }
    }
  }
}
