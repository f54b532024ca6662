/*
 * Specializes FullscreenAdLoader for interstitial adapters. loadAd posts a RequestTimeoutRunnable
 * for the request config's timeout, then starts the adapter with an AdEventListener that shares
 * the same runnable and start time, so an adapter callback can cancel the timeout. show() hands
 * the loaded adapter to the listener only when it reports ready. onLoaded runs AdLoadChecks before
 * deferring to the base class.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.adapters.a_2;
import com.facebook.ads.internal.adapters.ac;
import com.facebook.ads.internal.protocol.AdErrorType;

import java.util.Map;

public final class InterstitialAdLoader extends FullscreenAdLoader {
  public InterstitialAdLoader(Context context, LoadConfig config) {
    super(context, config);
  }

  @Override
  protected final void show() {
    ac interstitial = (ac) adapter;
    // When o() is false, the caller gets an IllegalStateException instead of a listener call.
    if (interstitial.o()) {
      listener.a(interstitial);
    } else {
      throw new IllegalStateException("ad is not ready or already displayed");
    }
  }

  @Override
  protected final void loadAd(
      a_2 adapter,
      com.facebook.ads.internal.m.c requestConfig,
      com.facebook.ads.internal.m.a listener,
      Map<String, Object> extraHints) {
    ac interstitialAdapter = (ac) adapter;
    long startTimeMillis = System.currentTimeMillis();
    final RequestTimeoutRunnable timeoutTask =
        new RequestTimeoutRunnable(this, interstitialAdapter, startTimeMillis, listener);
    // Posted before the adapter starts, so an adapter that never calls back is still destroyed and
    // the loader released after the delay.
    handler.postDelayed(timeoutTask, requestConfig.c.k);

    interstitialAdapter.a(
        context,
        new AdEventListener(this, timeoutTask, startTimeMillis, listener),
        placementId,
        extraHints,
        new com.facebook.ads.z());
  }

  @Nullable
  @Override
  final com.facebook.ads.internal.protocol.a validateClearText() {
    // A null or NONE clear-text type needs no check; any other type fails with
    // CLEAR_TEXT_SUPPORT_NOT_ALLOWED unless isClearTextSupported() is true.
    if (loadConfig.clearTextType != null
        && loadConfig.clearTextType != com.facebook.ads.internal.t.d.NONE) {
      if (isClearTextSupported()) {
        return null;
      }
      return new com.facebook.ads.internal.protocol.a(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED,
          "");
    }
    return null;
  }

  @Override
  protected final void onLoaded(String winnerPlacementKey) {
    com.facebook.ads.internal.protocol.a error =
        AdLoadChecks.check(
            context,
            Integer.valueOf(0),
            Integer.valueOf(1));
    // A non-null result from the checks turns a winning load into a load error.
    if (error != null) {
      onLoadError(error);
    } else {
      super.onLoaded(winnerPlacementKey);
    }
  }
}
