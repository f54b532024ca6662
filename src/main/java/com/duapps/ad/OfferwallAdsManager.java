/*
 * Holds the offerwall ads from one list request and notifies an AdsListener on the main thread.
 * responseListener takes the request result, drops installed apps unless their status is 2, and
 * runs AdFilter. It then wraps the survivors in AdTask and replaces the list. cacheReceiver takes
 * local broadcasts about cache pre-parse results and removes ads whose result is not 1. The ads
 * list is shared by the request callback, the receiver and the count/take readers, and each of
 * them synchronizes on it. The receiver registered here stays registered until the owner
 * unregisters it.
 */
package com.duapps.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfferwallAdsManager {

	static final String logTagDm = "dm";
	Handler mainHandler;
	public Context context;
	public AdsListener listener;
	public int adType;
	public List<NativeAd> ads = new ArrayList<NativeAd>();
	public AdResponse response;

	/**
	 * True between onStart and onResult/onError; a loader checks it so it does not start a second
	 * request.
	 */
	public boolean isRequesting;
	/**
	 * Set on every result, including non-200 codes.
	 */
	public boolean hasResponse;

	public OfferwallAdsManager(int adType, Context ctx, AdsListener listener) {
		this.adType = adType;
		this.context = ctx;
		this.listener = listener;
		mainHandler = new Handler(Looper.getMainLooper());
		// A failed registration is swallowed, and then the receiver never fires.
		try {
			LocalBroadcastManager.getInstance(context).registerReceiver(
					cacheReceiver,
					new IntentFilter(
							"action_notify_preparse_cache_result")
			);
		} catch (Exception e) {
		}
	}

	public AdCallback<AdResponse> responseListener = new AdCallback<AdResponse>() {

		@Override
		public void onError(int error, String message) {
			isRequesting = false;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onAdsError();
					}
				}
			});

		}

		@Override
		public void onStart() {
			isRequesting = true;
		}

		@Override
		public void onResult(int code, AdResponse resp) {
			hasResponse = true;
			isRequesting = false;
			// A non-200 code keeps the previous response and ads and notifies no listener.
			if (code != 200)
				return;
			response = resp;
			List<AdData> oritignals = new ArrayList<AdData>();
			for (AdData td : resp.ads) {
				boolean isAppInstalled = ConnectionUtils
						.isAppInstalled(context, td.packageName);
				// Installed with status 2 is kept, installed with any other status is dropped, and
				// not installed is kept.
				boolean remove = isAppInstalled
						&& td.status != 2;
				if (!remove) {
					oritignals.add(td);
				}
			}

			List<AdData> lists = AdFilter.filter(context, oritignals);
			synchronized (ads) {
				// When nothing survives filtering, the empty result is reported and onAdsError is
				// posted. The return comes before clear(), so the previous ads stay in the list.
				if (lists.size() <= 0) {
					AdReporter.reportEmptyResponse(context, adType);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onAdsError();
							}
						}
					});

					return;
				}
				ads.clear();

				for (AdData td : lists) {
					AdTask at = new AdTask(context, td, null, "offerwall");
					ads.add(at);
				}
			}
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onAdsArrival();
					}
				}
			});
		}
	};

	public BroadcastReceiver cacheReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("action_notify_preparse_cache_result".equals(action)) {
				// A missing id defaults to -1 and a missing result defaults to 0. Because only 1
				// keeps an ad, a missing result removes any ad whose id matches.
				long id = intent.getLongExtra("ad_id", -1);
				int res = intent.getIntExtra(
						"parse_result_type",
						0);
				synchronized (ads) {
					if (ads != null && ads.size() > 0) {
						Iterator<NativeAd> itr = ads.iterator();
						while (itr.hasNext()) {
							AdData td = (AdData) itr.next().getRealData();
							if (td.adId == id) {
								if (res != 1) {
									itr.remove();
								}
							}
						}
					}
				}
			}
		}
	};

	/**
	 * Re-checks installation at call time with the same rule as onResult and counts only AdTask
	 * entries with data. The list is not modified.
	 */
	public final int countValidAds() {
		synchronized (ads) {
			int valid = 0;
			for (NativeAd ta : ads) {
				if (ta instanceof AdTask) {
					AdTask td = (AdTask) ta;
					if (td.data != null) {
						String pkgName = td.data.packageName;
						boolean isAppInstalled = ConnectionUtils
								.isAppInstalled(context, pkgName);
						boolean remove = isAppInstalled
								&& td.data.status != 2;
						if (!remove) {
							valid++;
						}
					}
				}
			}
			return valid;
		}
	}

	/**
	 * Returns every entry with non-null real data and leaves them in the list. Entries of type 2
	 * are removed from the CacheManager but are still returned. No install check is made here, so
	 * the returned size can differ from countValidAds.
	 */
	public final List<NativeAd> takeValidAds() {
		List<NativeAd> validAds = new ArrayList<NativeAd>();
		synchronized (ads) {
			List<AdData> adExpire = new ArrayList<AdData>();
			for (NativeAd ta : ads) {
				AdData ad = (AdData) ta.getRealData();
				if (ad != null && ad.type == 2) {
					adExpire.add(ad);
				}
				if (ad != null) {
					validAds.add(ta);
				}
			}
			if (adExpire.size() > 0) {
				CacheManager.getInstance(context).removeAds(adExpire);
			}
		}
		return validAds;
	}

}
