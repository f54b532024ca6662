/*
 * Keeps a queue of preloaded native ads from the Google Mobile Ads AdLoader and tops it up to a
 * capacity on its own handler thread. onRefresh posts message 0, which computes how many valid ads
 * are missing and posts message 2 with that count. Message 2 starts one load, and its listener
 * posts message 2 again with the count reduced by one after each success or error, clearing
 * loading when the count reaches one. Loaded install and content ads are wrapped, attached to that
 * load's holder and appended to adQueue; getAd removes entries from the head until it finds a
 * valid one and reports whether it did. The inherited loading flag keeps a second refresh from
 * starting a parallel fill.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.stats.ToolStatsCore;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.json.JSONStringer;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NativeAdLoader extends AdChannel implements Handler.Callback {
    static final String TAG = "if";
    Handler handler;
    private int capacity;
    private NativeAdOptions.Builder optionsBuilder;
    private String adUnitId;
    /**
     * The list is synchronized, but scans and multi-step removals still lock it explicitly, since
     * ad callbacks append to it while callers take ads out.
     */
    final List<NativeAdHolder> adQueue = Collections.synchronizedList(new LinkedList<NativeAdHolder>());
    /**
     * Load durations in reports are measured from this elapsedRealtime value, set just after
     * loadAd is called.
     */
    long lastLoadTime;

    public NativeAdLoader(Context context, int sid, long expiredIn, int capacity, String gid, String itype) {
        super(context, sid, expiredIn, itype);
        this.capacity = capacity;
        adUnitId = gid;
        optionsBuilder = new NativeAdOptions.Builder();
        // Asks for image URLs instead of downloaded images, in landscape orientation.
        optionsBuilder.setReturnUrlsForImageAssets(true);
        optionsBuilder.setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE);
        // All fill messages are processed one at a time on this dedicated thread.
        HandlerThread worker = new HandlerThread("adnative", Thread.MAX_PRIORITY);
        worker.start();
        handler = new Handler(worker.getLooper(), this);
    }

    @Override
    public final void onRefresh(boolean condition) {
        super.onRefresh(condition);
        // super.onRefresh still runs first; without a network no fill is scheduled.
        if (!ConnectionUtils.isNetworkAvailable(context)) {
            return;
        }
        refreshRequested = true;
        handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public final Object getAd() {
        return pollValidAd();
    }

    /**
     * Example: a queue of [expired, null, valid A, B] loses its first three entries and returns A,
     * leaving [B]; an empty queue returns null and reports "FAIL".
     */
    private NativeAd pollValidAd() {
        NativeAdHolder ad = null;
        synchronized (adQueue) {
            while (adQueue.size() > 0) {
                ad = adQueue.remove(0);
                if (ad != null && ad.isValid()) {
                    break;
                } else {
                    ad = null;
                }
            }
        }
        AdReporter.reportAdFetch(context, ad == null ? "FAIL" : "OK", sid);
        return ad;
    }

    @Override
    public final int getCapacity() {
        return capacity;
    }

    @Override
    public final int countValidAds() {
        synchronized (adQueue) {
            int count = 0;
            // Counting also prunes null and invalid holders from the queue.
            for (Iterator<NativeAdHolder> iter = adQueue.iterator(); iter.hasNext(); ) {
                NativeAdHolder holder = iter.next();
                if (holder != null && holder.isValid()) {
                    count++;
                } else {
                    iter.remove();
                }
            }
            return count;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // if NOT enough, fire #obtainMessage()
        if (msg.what == 0) {
            // Drops further queued refresh messages so several refreshes collapse into one fill.
            handler.removeMessages(0);
            if (loading) {
                return true;
            }
            loading = true;
            // E.g. capacity 3 with 1 valid ad gives 2, posted as message 2 with arg1 = 2.
            final int needAds = capacity - countValidAds();
            if (needAds > 0) {
                handler.obtainMessage(2, needAds, 0).sendToTarget();
            } else {
                loading = false;
            }
            return true;
        }
        // load the requested number of ads one by one
        else if (msg.what == 2) {
            final int needAds = msg.arg1;
            if (needAds > 0) {
                // Each load gets its own holder, which is also passed to the SDK as its AdListener
                // below.
                final NativeAdHolder holder = new NativeAdHolder(context, sid, itype);
                holder.loadListener = new AdLoadListener() {

                    @Override
                    public void onClick() {
                        Context ctx = context;
                        int sid = NativeAdLoader.this.sid;
                        String localizedMsg = itype;
                        // The click event is only sent when the report level is at least 1.
                        if (1 <= DeviceUtils.getReportLevel(ctx)) {
                            ToolStatsCore stats = ToolStatsCore.getInstance(ctx);
                            try {
                                // Builds an event with key "tctc", the sid, the current time and,
                                // when set, the itype.
                                JSONStringer builder = new JSONStringer().object().key("key").value("tctc").key("sid").value(sid).key("ts").value(System.currentTimeMillis());
                                if (!TextUtils.isEmpty(localizedMsg)) {
                                    builder.key("itype").value(localizedMsg);
                                }
                                builder.endObject();
                                stats.reportEvent("admob", builder.toString(), 0);
                            } catch (Exception e) {
                            }
                        }
                        if (adListener != null) {
                            adListener.onAdClick();
                        }
                    }

                    @Override
                    public void onLoaded() {
                        AdReporter.reportLoadResult(context, sid, 200, SystemClock.elapsedRealtime() - lastLoadTime);
                        // reached last one, mark inner busy-switch as non-busy
                        if (needAds > 1) {
                            // E.g. needAds 2: the first load posts a request for 1, and when that
                            // one finishes loading is cleared.
                            handler.obtainMessage(2, needAds - 1, 0).sendToTarget();
                        } else {
                            loading = false;
                        }
                    }

                    @Override
                    public void onError(int error) {
                        AdReporter.reportLoadResult(context, sid, error, SystemClock.elapsedRealtime() - lastLoadTime);
                        // reached last one, mark inner busy-switch as non-busy
                        if (needAds > 1) {
                            handler.obtainMessage(2, needAds - 1, 0).sendToTarget();
                        } else {
                            loading = false;
                            // An error code of 200 at the end of the chain does not set
                            // loadFailed.
                            if (error != 200) {
                                loadFailed = true;
                            }
                        }

                        // Every failed load in the chain reaches the listener unless
                        // suppressErrorCallback is set.
                        if (!suppressErrorCallback) {
                            if (adListener != null) {
                                adListener.onAdError(new AdError(error, "No details msg from Admob"));
                            }
                        }
                    }
                };
                AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
                builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        // Install and content ads go into the same queue, appended under its lock.
                        if (ad != null) {
                            synchronized (adQueue) {
                                holder.setAd(new NativeAdWrapper(ad));
                                adQueue.add(holder);
                            }
                        }
                    }
                });
                builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        if (ad != null) {
                            synchronized (adQueue) {
                                holder.setAd(new NativeAdWrapper(ad));
                                adQueue.add(holder);
                            }
                        }
                    }
                });
                // The holder serves as the SDK AdListener for this single request.
                AdLoader loader = builder.withAdListener(holder)
                        .withNativeAdOptions(optionsBuilder.build())
                        .build();
                if (loader != null) {
                    // Kept true while the chain of single loads is in progress.
                    loading = true;
                    loader.loadAd(new AdRequest.Builder().build());
                    lastLoadTime = SystemClock.elapsedRealtime();
                }
            } else {
                // A count of zero or less ends the chain and frees the loader for the next
                // refresh.
                loading = false;
            }
            return true;
        }
        // Message codes other than 0 and 2 are left unhandled.
        return false;
    }

}
