/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad;

import android.content.Context;


public class AdChannel {
    public Context context;
    public int sid;
    public int slotId;
    public String itype;
    public String placement;
    public volatile boolean loading;
    public boolean failed;
    public boolean started;
    public boolean cancelled;
    public boolean refreshRequested;
    public boolean loadFailed;
    public boolean suppressErrorCallback;
    public DuAdDataCallBack callback;
    public DuAdDataCallBack adListener;

    public AdChannel(Context context, int sid, long interval, String itype) {
        this.context = context;
        this.sid = sid;
        this.slotId = sid;
        this.itype = itype;
    }

    public void onRefresh(boolean condition) {
    }

    public void loadAds(boolean forLoadMore) {
    }

    public Object getAd() {
        return null;
    }

    public Object nextAd() {
        return null;
    }

    public int getCapacity() {
        return 0;
    }

    public int getMaxAds() {
        return 0;
    }

    public void clearPendingAds() {
    }

    public int countValidAds() {
        return 0;
    }

    public int getAdCount() {
        return 0;
    }

    public int getFilledCount() {
        return 0;
    }
}
