/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.List;

public interface OfferwallCallback {
    void onRequestStart(boolean refresh);

    void onNoMoreAds();

    void onReportResult(boolean refresh, int error, long duration);

    void onAdsDelivered(List<NativeAd> ads);

    void onFbAdDelivered(List<NativeAd> ads);

    void onLoadResult(int result, long duration);

    void onReport(boolean refresh, long duration);
}
