/*
 * Fires when an InterstitialAdController load times out: it destroys its adapter, then either
 * reports INTERSTITIAL_AD_TIMEOUT or, when com.facebook.ads.internal.r.a.ab(context) is false,
 * releases the controller.
 */
package com.facebook.ads.internal.interstitial;

import com.facebook.ads.internal.adapters.r;
import com.facebook.ads.internal.protocol.AdErrorType;

final class LoadTimeoutRunnable implements Runnable {
  private final r adapter;

  private final InterstitialAdController controller;

  LoadTimeoutRunnable(
      InterstitialAdController controller, r adapter) {
    this.controller = controller;
    this.adapter = adapter;
  }

  @Override
  public final void run() {
    // In this case, the ad failed to load
    // Destroy the pending adapter
    InterstitialAdController.destroyAdapter(adapter);
    if (com.facebook.ads.internal.r.a.ab(controller.context)) {
      // With pendingAdapter cleared, AdAdapterListener ignores any late callback from the
      // destroyed adapter.
      controller.pendingAdapter = null;
      controller.listener.a(
          new com.facebook.ads.internal.protocol.a(
              AdErrorType.INTERSTITIAL_AD_TIMEOUT,
              ""));
    } else {
      controller.release();
    }
  }
}
