/*
 * Specializes FullscreenAdLoader for rewarded video. loadAd fills the af adapter's fields from the
 * load config and the extraHints map, and picks one of three ad kinds from the parsed data model.
 * It then registers the adapter's broadcast receiver and starts the loading that suits that kind.
 * Adapter events reach the loader through a RewardedVideoListener, which stores the loaded adapter
 * that show() later plays with the load config's ad settings. Clear-text support is checked only
 * when the load config enables it.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.facebook.ads.internal.adapters.a_2;
import com.facebook.ads.internal.adapters.af;
import com.facebook.ads.internal.adapters.ag;
import com.facebook.ads.internal.adapters.ah;
import com.facebook.ads.internal.adapters.ao;
import com.facebook.ads.internal.adapters.ap;
import com.facebook.ads.internal.adapters.u;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.view.i.b.aa;

import java.util.Map;

import org.json.JSONObject;

/**
 * Controller to load and display rewarded video ad
 */
public final class RewardedVideoAdLoader extends FullscreenAdLoader {
  public RewardedVideoAdLoader(Context context, LoadConfig config) {
    super(context, config);
  }

  @Override
  protected final void show() {
    ao rewardedVideoAdapter = (ao) adapter;
    // Set before b() so playback uses the load config's ad settings.
    rewardedVideoAdapter.m = loadConfig.adConfig;
    rewardedVideoAdapter.b();
  }

  @Override
  protected final void loadAd(
      a_2 adapter,
      com.facebook.ads.internal.m.c requestConfig,
      com.facebook.ads.internal.m.a listener,
      Map<String, Object> extraHints) {
    af rewardedVideoAdapter = (af) adapter;
    Context context = this.context;
    RewardedVideoListener adapterListener = new RewardedVideoListener(this);
    boolean clearTextEnabled = loadConfig.clearTextEnabled;
    String requestId = loadConfig.requestId;
    rewardedVideoAdapter.c_3 = context;
    rewardedVideoAdapter.d = adapterListener;
    // Reset to false on each load; the same flag object is handed to the asset-loading callbacks
    // below.
    rewardedVideoAdapter.b_3.set(false);
    rewardedVideoAdapter.f = (String) extraHints.get("placementId");
    rewardedVideoAdapter.g = (Long) extraHints.get("requestTime");
    // The "definition" hint is dereferenced, so a load without it throws NullPointerException.
    int definitionValue = ((com.facebook.ads.internal.m.d) extraHints.get("definition")).l;
    rewardedVideoAdapter.k = requestId;
    // The part of the placement id before the first underscore
    rewardedVideoAdapter.e =
        rewardedVideoAdapter.f != null ? rewardedVideoAdapter.f.split("_")[0] : "";
    // The prefix above keeps a placement with no underscore whole, so "abc_123" gives "abc" and
    // "abc" stays "abc". Only this exact data_model_type selects choose-your-own-ad; any other or
    // missing value falls back to playable or plain video, chosen by af.a on the parsed model.
    boolean isChooseYourOwnAd =
        "choose_your_own_ad_rewarded_video".equals(extraHints.get("data_model_type"));
    rewardedVideoAdapter.h =
        com.facebook.ads.internal.adapters.b.a.a(
            isChooseYourOwnAd, (JSONObject) extraHints.get("data"));
    rewardedVideoAdapter.j = isChooseYourOwnAd
        ? com.facebook.ads.internal.settings.a.a_2.REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD
        : af.a((com.facebook.ads.internal.adapters.b.q) rewardedVideoAdapter.h, true)
            ? com.facebook.ads.internal.settings.a.a_2.REWARDED_PLAYABLE
            : com.facebook.ads.internal.settings.a.a_2.REWARDED_VIDEO;
    rewardedVideoAdapter.h.b(rewardedVideoAdapter.k);
    rewardedVideoAdapter.h.a(definitionValue);
    // A plain rewarded video whose j().a() string is empty fails at once through
    // RewardedVideoListener.b, which reports INTERNAL_ERROR, destroys the adapter and releases the
    // loader; no receiver is registered.
    if (rewardedVideoAdapter.j == com.facebook.ads.internal.settings.a.a_2.REWARDED_VIDEO
        && TextUtils.isEmpty(
            ((com.facebook.ads.internal.adapters.b.q) rewardedVideoAdapter.h).j().a())) {
      ap adapterCallback = rewardedVideoAdapter.d;
      com.facebook.ads.b.a(2003);
      adapterCallback.b(rewardedVideoAdapter);
      return;
    }
    // Each of the eight actions is built by aa.a from receiver.a, so the filter matches only
    // broadcasts tied to that value.
    rewardedVideoAdapter.i = new u(rewardedVideoAdapter.a_4, rewardedVideoAdapter, adapterListener);
    LocalBroadcastManager broadcastManager =
        LocalBroadcastManager.getInstance(rewardedVideoAdapter.c_3);
    u receiver = rewardedVideoAdapter.i;
    IntentFilter filter = new IntentFilter();
    filter.addAction(aa.REWARDED_VIDEO_COMPLETE.a(receiver.a));
    filter.addAction(aa.REWARDED_VIDEO_ERROR.a(receiver.a));
    filter.addAction(aa.REWARDED_VIDEO_AD_CLICK.a(receiver.a));
    filter.addAction(aa.REWARDED_VIDEO_IMPRESSION.a(receiver.a));
    filter.addAction(aa.REWARDED_VIDEO_CLOSED.a(receiver.a));
    filter.addAction(aa.REWARD_SERVER_SUCCESS.a(receiver.a));
    filter.addAction(aa.REWARD_SERVER_FAILED.a(receiver.a));
    filter.addAction(aa.REWARDED_VIDEO_ACTIVITY_DESTROYED.a(receiver.a));
    broadcastManager.registerReceiver(receiver, filter);
    // Plain video: the single model's assets are queued, and ag gets the asset loader's callback.
    if (rewardedVideoAdapter.j == com.facebook.ads.internal.settings.a.a_2.REWARDED_VIDEO) {
      com.facebook.ads.internal.h.b assetLoader = new com.facebook.ads.internal.h.b(context);
      com.facebook.ads.internal.adapters.b.q dataModel =
          (com.facebook.ads.internal.adapters.b.q) rewardedVideoAdapter.h;
      rewardedVideoAdapter.a(assetLoader, dataModel);
      assetLoader.a(new ag(rewardedVideoAdapter, rewardedVideoAdapter, rewardedVideoAdapter.d,
          assetLoader, rewardedVideoAdapter.b_3, clearTextEnabled, dataModel, clearTextEnabled));
      return;
    }
    // Playable: the adapter loads its content itself with the clear-text flag, and no asset loader
    // is used.
    if (rewardedVideoAdapter.j == com.facebook.ads.internal.settings.a.a_2.REWARDED_PLAYABLE) {
      rewardedVideoAdapter.a(context, clearTextEnabled,
          (com.facebook.ads.internal.adapters.b.q) rewardedVideoAdapter.h);
      return;
    }
    // Choose-your-own-ad: every video model in the list is queued on one asset loader, and ah gets
    // its callback.
    com.facebook.ads.internal.h.b assetLoader = new com.facebook.ads.internal.h.b(context);
    com.facebook.ads.internal.adapters.b.f dataModel =
        (com.facebook.ads.internal.adapters.b.f) rewardedVideoAdapter.h;
    for (com.facebook.ads.internal.adapters.b.q videoModel : dataModel.j()) {
      rewardedVideoAdapter.a(assetLoader, videoModel);
    }
    assetLoader.a(new ah(rewardedVideoAdapter, rewardedVideoAdapter, rewardedVideoAdapter.d,
        assetLoader, rewardedVideoAdapter.b_3, clearTextEnabled, dataModel));
  }

  @Nullable
  @Override
  final com.facebook.ads.internal.protocol.a validateClearText() {
    // A boolean flag decides here, unlike the interstitial loader's type check; when the flag is
    // false no check is made.
    if (loadConfig.clearTextEnabled) {
      if (isClearTextSupported()) {
        return null;
      }
      return new com.facebook.ads.internal.protocol.a(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED,
          "");
    }
    return null;
  }
}
