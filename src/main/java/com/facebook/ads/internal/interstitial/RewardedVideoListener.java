/*
 * Forwards rewarded video adapter events to the owning RewardedVideoAdLoader's listener, mostly
 * one to one. Load success stores the adapter on the loader so show() can play it. Load failure
 * reports INTERNAL_ERROR first, then destroys the adapter and releases the loader.
 */
package com.facebook.ads.internal.interstitial;

import com.facebook.ads.internal.adapters.ao;
import com.facebook.ads.internal.adapters.ap;
import com.facebook.ads.internal.protocol.AdErrorType;

final class RewardedVideoListener implements ap {
  private final RewardedVideoAdLoader loader;

  RewardedVideoListener(RewardedVideoAdLoader loader) {
    this.loader = loader;
  }

  @Override
  public final void a() {
    loader.listener.a();
  }

  @Override
  public final void a(ao adapter) {
    loader.adapter = adapter;
    loader.listener.a(adapter);
  }

  @Override
  public final void b() {
    loader.listener.b();
  }

  @Override
  public final void b(ao adapter) {
    // The error carries a null message, so no adapter-specific detail reaches the listener.
    loader.listener.a(new com.facebook.ads.internal.protocol.a(
        AdErrorType.INTERNAL_ERROR, null));
    RewardedVideoAdLoader.destroyAdapter(adapter);
    loader.release();
  }

  @Override
  public final void c() {
    loader.listener.g();
  }

  @Override
  public final void d() {
    loader.listener.h();
  }

  @Override
  public final void e() {
    loader.listener.i();
  }

  @Override
  public final void f() {
    loader.listener.j();
  }

  @Override
  public final void g() {
    loader.listener.k();
  }
}
