/*
 * Handles the local preparse-result broadcast that PreparseCacheAdLoader registers for, and
 * removes the matching ad from its pendingAds when the result type is not 1.
 */
package com.duapps.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;

final class PreparseResultReceiver extends BroadcastReceiver {

    final PreparseCacheAdLoader outer;

    PreparseResultReceiver(PreparseCacheAdLoader outer) {
        this.outer = outer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("action_notify_preparse_cache_result".equals(intent.getAction())) {
            // Missing extras default to id -1 and result type 0, and type 0 counts as a failure.
            long adId = intent.getLongExtra("ad_id", -1);
            int resultType = intent.getIntExtra("parse_result_type", 0);
            synchronized (outer.pendingAds) {
                if (outer.pendingAds != null && outer.pendingAds.size() > 0) {
                    Iterator<AdData> iterator = outer.pendingAds.iterator();
                    while (iterator.hasNext()) {
                        AdData ad = iterator.next();
                        // Every entry with this id is removed, not only the first one found.
                        if (ad.adId == adId && resultType != 1) {
                            //预解析失败，移除该广告
                            iterator.remove();
                        }
                    }
                }
            }

        }
    }
}
