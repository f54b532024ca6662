/*
 * Keeps a synchronized list of pending ads that an online request fills and that is handed out one
 * ad at a time. loadAds checks the network and the impression limit, then asks only for the gap
 * between maxAds and the current valid count. It runs the request on a thread pool with
 * PreparseCallback as listener, which appends the results to pendingAds. countValidAds prunes
 * stale entries while counting, and nextAd takes entries from the front. PreparseResultReceiver,
 * registered in the constructor, drops ads whose preparse failed, and every compound access locks
 * on the list itself.
 */
package com.duapps.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 先在线拉取广告并缓存，之后从缓存中逐个取出填充的 ad channel。
 * 预解析失败的广告会通过本地广播从缓存中移除。
 */
public class PreparseCacheAdLoader extends AdChannel {
    static final String TAG = "t";
    /**
     * Shared with PreparseCallback and PreparseResultReceiver, which change it from other threads;
     * iteration and multi-step edits lock on the list, since a synchronized list only guards
     * single calls.
     */
    final List<AdData> pendingAds = Collections.synchronizedList(new ArrayList<AdData>());
    AdCallback<AdResponse> adListener = new PreparseCallback(this);
    BroadcastReceiver preparseReceiver = new PreparseResultReceiver(this);
    /**
     * Upper bound on cached ads; loadAds requests only the shortfall below it.
     */
    private int maxAds = 0;

    public PreparseCacheAdLoader(Context context, int slotId, long loadApiInterval, int maxAds, String loadMode) {
        super(context, slotId, loadApiInterval, loadMode);
        this.maxAds = maxAds;
        try {
            // Any registration exception is swallowed, and then preparse results never prune the
            // list.
            LocalBroadcastManager.getInstance(this.context).registerReceiver(preparseReceiver, new IntentFilter("action_notify_preparse_cache_result"));
        } catch (Exception ex) {}
    }

    @Override
    public final void loadAds(boolean forLoadMore) {
        super.loadAds(forLoadMore);
        if (!ConnectionUtils.isNetworkAvailable(context)) {
            return;
        }
        // Over the limit, the load is marked failed and IMPRESSION_LIMIT_ERROR is reported instead
        // of requesting.
        if (!DeviceUtils.withinImpressionLimit(context.getApplicationContext())) {
            failed = true;
            loading = false;
            if (callback != null) {
                callback.onAdError(AdError.IMPRESSION_LIMIT_ERROR);
            }
            return;
        }
        // Skipped while a request is in flight; the listener's onStart sets loading, and
        // onResponse or onFailure clears it.
        if (!loading) {
            // Example: maxAds 5 with 3 valid cached ads requests 2; with 5 or more valid ads
            // nothing is requested.
            int remain = maxAds - countValidAds();
            if (remain <= 0) {
                //non need load
                return;
            }
            AdRequestHelper helper = AdRequestHelper.getInstance(context);
            int sid = Integer.valueOf(slotId);
            AdCallback<AdResponse> listener = this.adListener;
            String source = AdRequestHelper.sourceTag;
            // onStart runs before the network check below, so that failure path goes through
            // onFailure, which clears loading again.
            listener.onStart();
            String deviceKey = DeviceInfo.getDeviceKey(helper.context);
            DisplayMetrics displayMetrics = helper.context.getResources().getDisplayMetrics();
            String cacheKey = "online_" + deviceKey + "_online_" + sid + "_1";
            if (!ConnectionUtils.isNetworkAvailable(helper.context)) {
                listener.onFailure(1000, AdError.NETWORK_ERROR.getErrorMessage());
                return;
            }
            // 在线程池中发起在线广告请求，结果通过 listener 回调
            ThreadPool.getInstance().execute(new OnlineAdRequestTask(helper, deviceKey, displayMetrics, sid, "online", remain, source, cacheKey, listener));
        }
    }

    @Override
    public final int countValidAds() {
        if (!DeviceUtils.withinImpressionLimit(context.getApplicationContext())) {
            return 0;
        } else {
            int count = 0;
            synchronized (pendingAds) {
                Iterator<AdData> iterator = pendingAds.iterator();
                while (iterator.hasNext()) {
                    AdData data = iterator.next();
                    if (data == null) {
                        iterator.remove();
                    } else {
                        // An entry is dropped if its key is installed and its status is not 2, or
                        // if isValid fails; counting therefore also prunes the list.
                        if ((ConnectionUtils.isInstalled(context, data.key) && data.status != 2 || !data.isValid())) {
                            iterator.remove();
                        } else {
                            count++;
                        }
                    }
                }
            }
            return count;
        }
    }

    @Override
    public final int getMaxAds() {
        return maxAds;
    }

    @Override
    public final void clearPendingAds() {
        synchronized (pendingAds) {
            pendingAds.clear();
        }
    }

    private AdTask pollAd() {
        // Over the impression limit nothing is returned and the list is left untouched.
        if (!DeviceUtils.withinImpressionLimit(context.getApplicationContext())) {
            return null;
        }
        AdData adData = null;
        synchronized (pendingAds) {
            // Removes entries from the front until a valid one appears; for [invalid, A, B] it
            // returns A and leaves [B], and an emptied list yields null.
            while (pendingAds.size() > 0) {
                adData = pendingAds.remove(0);
                if (adData != null && adData.isValid()) {
                    break;
                }
                adData = null;
            }
        }

        // Each poll is reported as OK or FAIL for this slot.
        AdReporter.reportPollResult(context, adData == null ? "FAIL" : "OK", slotId);

        if (adData != null) {
            // Only type 2 ads are also handed to CacheManager.
            if (adData.type == 2) {
                CacheManager.getInstance(context).addToCache(adData);
            }
            return new AdTask(context, adData, callback, placement);
        } else {
            return null;
        }

    }

    @Override
    public final Object nextAd() {
        return pollAd();
    }
}
