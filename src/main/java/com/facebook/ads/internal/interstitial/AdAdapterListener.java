/*
 * Relays provider callbacks for an interstitial load to the owning InterstitialAdController. Load
 * success and failure are accepted only from the controller's pending adapter, and both cancel the
 * timeout task on the controller's shared handler. Success stores the adapter on the controller
 * before notifying its listener. Failure destroys the adapter, releases the controller when
 * com.facebook.ads.internal.r.a.ab(context) is false, and reports the error's code and message.
 * The remaining callbacks forward directly to the controller's listener.
 */
package com.facebook.ads.internal.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.ads.internal.adapters.b_2;
import com.facebook.ads.internal.adapters.r;
import com.facebook.ads.internal.protocol.AdErrorType;

/** Listeners for ad events raised by the provider */
final class AdAdapterListener implements b_2 {

  private final InterstitialAdController controller;

  /**
   * The same runnable the controller posted for this load; it is removed from the handler once a
   * load result arrives, so it cannot fire afterwards.
   */
  private final Runnable timeoutTask;

  AdAdapterListener(InterstitialAdController controller, Runnable timeoutTask) {
    this.controller = controller;
    this.timeoutTask = timeoutTask;
  }

  @Override
  public final void a() {
    controller.listener.b();
  }

  @Override
  public final void a(r adapter) {
    if (adapter != controller.pendingAdapter) { // ignore adapters that are no longer pending
      return;
    }
    // A null adapter gets past the check above only when no adapter is pending; it is logged and
    // then routed through the failure callback with the error built from code 2004.
    if (adapter == null) {
      com.facebook.ads.internal.w.h.a.b(
          controller.context,
          "api",
          com.facebook.ads.internal.w.h.c.b,
          new com.facebook.ads.internal.protocol.b(
              AdErrorType.NO_ADAPTER_ON_LOAD,
              "Adapter is null on loadInterstitialAd"));
      a(adapter, com.facebook.ads.b.a(2004));

      return;
    }
    // Cancelling the timeout before storing the adapter keeps the timeout task from destroying an
    // ad that did load.
    InterstitialAdController.getHandler().removeCallbacks(timeoutTask);
    controller.adapter = adapter;
    controller.listener.a(adapter);
  }

  @Override
  public final void a(r adapter, com.facebook.ads.b error) {
    if (adapter != controller.pendingAdapter) { // swallow error when not pending
      return;
    }
    InterstitialAdController.getHandler().removeCallbacks(timeoutTask);
    InterstitialAdController.destroyAdapter(adapter);
    if (!com.facebook.ads.internal.r.a.ab(controller.context)) {
      controller.release();
    }
    controller.listener.a(
        new com.facebook.ads.internal.protocol.a(error.l, error.m));
  }

  @Override
  public final void a(String url) {
    // The click is reported first; a null or empty url only notifies the listener.
    controller.listener.a();
    if (!TextUtils.isEmpty(url)) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
      // Activity.
      if (!(controller.context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intent.setData(Uri.parse(url));
      controller.context.startActivity(intent);
    }
  }

  @Override
  public final void b() {
    controller.listener.e();
  }

  @Override
  public final void c() {
    controller.listener.d();
  }

  @Override
  public final void d() {
    controller.listener.f();
  }
}
