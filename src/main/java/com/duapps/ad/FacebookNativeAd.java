/*
 * Wraps a Facebook SDK native ad behind the NativeAd interface. The constructor installs a
 * listener on the wrapped ad. That listener forwards clicks and errors to the callback set by
 * setMobulaAdListener and reports each click to ClickStats. Registering a view reports an
 * impression with the same position and impression type. Most getters delegate to the wrapped ad,
 * and isValid treats the ad as usable for under one hour after loadTime.
 */
package com.duapps.ad;

import android.content.Context;
import android.view.View;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.entity.video.DuVideoController;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd.Rating;

import java.util.List;

public final class FacebookNativeAd implements NativeAd {

    /**
     * Compared against System.currentTimeMillis() in isValid, so it must come from the same
     * millisecond clock.
     */
    private long loadTime;
    private com.facebook.ads.NativeAd nativeAd;
    private DuAdDataCallBack listener;
    private String impressionType;

    Context context;
    int position;

    private com.facebook.ads.c adListener;

    public FacebookNativeAd(com.facebook.ads.NativeAd nativeAd, Context context, int position, long loadTime) {
        // The listener reads the listener and impressionType fields only when an event fires, so
        // setting them after construction still takes effect.
        adListener = new com.facebook.ads.c() {

            @Override
            public void onAdLoaded(com.facebook.ads.a_2 ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.a_2 ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.a_2 ad) {
                // The callback may be absent if setMobulaAdListener was never called, but the
                // click is still reported to ClickStats.
                if (listener != null) {
                    listener.onAdClick();
                }
                ClickStats.reportClick(FacebookNativeAd.this.context, FacebookNativeAd.this.position, impressionType);
            }

            @Override
            public void onError(com.facebook.ads.a_2 ad, com.facebook.ads.b error) {
                // A null error becomes AdError.UNKNOW_ERROR; otherwise both fields of the error
                // are copied into a new AdError.
                if (error == null) {
                    if (listener != null) {
                        listener.onAdError(AdError.UNKNOW_ERROR);
                    }
                } else {
                    if (listener != null) {
                        listener.onAdError(new AdError(error.l, error.m));
                    }
                }
            }

        };
        this.loadTime = loadTime;
        this.nativeAd = nativeAd;
        this.context = context;
        this.position = position;
        nativeAd.setAdListener((AdListener) adListener);
    }

    @Override
    public void setMobulaAdListener(DuAdDataCallBack listener) {
        this.listener = listener;
    }

    @Override
    public void registerViewForInteraction(View adContainer) {
        // Any exception from registration is swallowed, and the impression is reported only if the
        // registration call returns normally.
        try {
            nativeAd.registerViewForInteraction(adContainer);
            ClickStats.reportImpression(context, position, impressionType);
        } catch (Exception e) {}
    }

    @Override
    public void registerViewForInteraction(View adContainer, List<View> clickables) {
        try {
            nativeAd.registerViewForInteraction(adContainer, clickables);
            ClickStats.reportImpression(context, position, impressionType);
        } catch (Exception e) {}
    }

    @Override
    public void unregisterView() {
        nativeAd.a.i();
    }

    @Override
    public void destroy() {
        nativeAd.b();
    }

    @Override
    public String getId() {
        return nativeAd.f();
    }

    @Override
    public String getAdCoverImageUrl() {
        // Returns null when the ad has no cover image, instead of failing on getUrl().
        if (nativeAd != null && nativeAd.getAdCoverImage() != null) {
            return nativeAd.getAdCoverImage().getUrl();
        }
        return null;
    }

    @Override
    public String getAdIconUrl() {
        if (nativeAd != null && nativeAd.getAdIcon() != null) {
            return nativeAd.getAdIcon().getUrl();
        }
        return null;
    }

    @Override
    public String getAdSocialContext() {
        return nativeAd.e();
    }

    @Override
    public String getAdCallToAction() {
        return nativeAd.d();
    }

    @Override
    public String getAdBody() {
        return nativeAd.getAdBody();
    }

    @Override
    public String getAdTitle() {
        return nativeAd.getAdTitle();
    }

    @Override
    public float getAdStarRating() {
        Rating rating = nativeAd.getAdStarRating();
        // Falls back to 4.5 when the ad carries no rating.
        return rating != null ? (float) rating.getValue() : 4.5F;
    }

    /**
     * 缓存广告是否有效
     */
    @Override
    public boolean isValid() {
        // Example: an ad loaded 600000 ms ago gives 600000 < 3600000, so it is valid; a delta of 0
        // or less also counts as invalid.
        long timeDelta = System.currentTimeMillis() - this.loadTime;
        return timeDelta < 3600000 && timeDelta > 0;
    }

    @Override
    public Object getOrgAdData() {
        return nativeAd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FacebookNativeAd other = (FacebookNativeAd) obj;
        // Two distinct wrappers are equal only when both titles are non-null and equal, so an ad
        // with a null title equals nothing but itself.
        if (other.getAdTitle() == null || nativeAd.getAdTitle() == null) {
            return false;
        }
        if (!nativeAd.getAdTitle().equals(other.getAdTitle())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the title, matching equals: a null title gives 31 * 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result +
                ((nativeAd.getAdTitle() == null) ? 0 : nativeAd.getAdTitle().hashCode());
        return result;
    }

    @Override
    public Object getRealData() {
        return nativeAd;
    }

    @Override
    public int getAdChannelType() {
        return 2;
    }

    @Override
    public String getAdSource() {
        return "fb";
    }

    @Override
    public void setImpressionType(String sourceId) {
        // This value is passed to ClickStats on each impression and click, so set it before
        // registerViewForInteraction or those reports carry null.
        this.impressionType = sourceId;
    }

    @Override
    public String getImpressionType() {
        return impressionType;
    }

    @Override
    public DuVideoController getVideoController() {
        // No video controller is offered, so callers must handle null.
        return null;
    }

    @Override
    public void setProcessClickUrlCallback(DuClickCallback callback) {

    }
    
    @Override
    public int getInctRank() {
        return -1;
    }
    
    @Override
    public String getSourceType() {
        return "facebook";
    }
}
