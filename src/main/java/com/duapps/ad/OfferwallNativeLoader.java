/*
 * Runs two parallel sources for an offerwall: a paged list request through OfferwallAdsManager and
 * AdLoader2, and, when adIndex > 0, a single ad from DuNativeAd. That single ad is mixed in only
 * if its source is "fb". A 10-second timeout message clears isLoading. isDlError and isNativeError
 * let the second failure listener to run report the combined error. needsFill is one-shot: it
 * turns false once the single ad is delivered. new Handler(this) binds to the constructing
 * thread's looper, so construction needs a looper thread.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告和dk广告一起获取，两个原生广告放在一个集合中
 */
public class OfferwallNativeLoader implements Handler.Callback {
	static final String logTagDk = "dk";
	private Context context;
	private int adPosition;
	private int adIndex;

	NativeAd loadedAd;
	OfferwallCallback callback;

	public int requestType;
	OfferwallAdsManager dlAdsManager;

	boolean needsFill;
	Handler timeoutHandler;
	private DuNativeAd nativeAdLoader;
	boolean isLoading;
	long requestStartTime;
	private static final int MSG_REQUEST_TIMEOUT = 0x01;
	private static final int MSG_REQEST_NO_NETWORK = 0x02;
	public boolean refresh = true;

	boolean hasAdsArrived;
	boolean isDlError;
	boolean isNativeError;

	public OfferwallNativeLoader(int adPosition, int adIndex,
								 OfferwallCallback callback, Context context) {
		this.adPosition = adPosition;
		this.adIndex = adIndex;
		this.context = context;
		this.callback = callback;
		timeoutHandler = new Handler(this);

		// The three-argument constructor passes -1, so no native loader exists and needsFill stays
		// false. adIndex indexes the configured adIds list.
		if (adIndex > 0) {
			this.needsFill = true;  // 是否需要混合广告
			List<String> ids = new ArrayList<String>(1);
			ids.add((AdConfigManager.getInstance(context.getApplicationContext())).adIds.get(this.adIndex));
			nativeAdLoader = new DuNativeAd(context, this.adIndex, ids, 1, "offerwall");
			nativeAdLoader.setMobulaAdListener(nativeAdListener); // 原生广告请求
		}
	}

	public OfferwallNativeLoader(int adPosition, OfferwallCallback callback,
								 Context context) {
		this(adPosition, -1, callback, context);
	}

	/**
	 * Starts a new ad request and resets the refresh state.
	 */
	public final void loadAd() {
		refresh = true;
		callback.onRequestStart(refresh);
		// Type 1 is never stopped by the no-more-pages check in requestAds.
		requestAds(1);
		// Once needsFill has turned false, later loadAd calls skip the native request. The timeout
		// is restarted so only one is pending.
		if(needsFill) {
			isNativeError = false;
			nativeAdLoader.load();
			timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
			timeoutHandler.sendEmptyMessageDelayed(MSG_REQUEST_TIMEOUT, 10 * 1000);
		}
	}

	/**
	 * 获取广告
	 */
	public final void requestAds(final int type) {
		requestStartTime = System.currentTimeMillis();
		// Without network nothing is requested and isLoading is untouched. After one second
		// handleMessage reports result 1.
		if (!ConnectionUtils.isNetworkAvailable(context.getApplicationContext())) {
			timeoutHandler.sendEmptyMessageDelayed(MSG_REQEST_NO_NETWORK, 1000);
			return;
		}

		// If is requesting ads, block operations.
		if (isLoading) {
			return;
		}
		if (dlAdsManager == null) {
			dlAdsManager = new OfferwallAdsManager(adPosition, context, adsListener);
		}
		// Whether the last response leaves further pages to request
		boolean hasMore;
		if (dlAdsManager.response != null) {
			AdResponse resp = dlAdsManager.response;
			// Example: total 45 and pageSize 20 give 2 pages plus 1 for the remainder, so 3.
			// pageIndex 2 means more pages and pageIndex 3 means none. A total of zero or less and
			// a pageSize of 0 both count as 1.
			int totalAds = resp.total <= 0 ? 1 : resp.total;
			int firstPageSize = resp.pageSize == 0 ? 1 : resp.pageSize;
			int pageCount = totalAds / firstPageSize;
			if (totalAds % firstPageSize != 0) {
				pageCount++;
			}
			hasMore = resp.pageIndex + 1 <= pageCount;
		} else {
			hasMore = true;
		}
		if (!hasMore && type > 1) {
			callback.onNoMoreAds();
			return;
		}

		if (hasAdsArrived && dlAdsManager.countValidAds() > 0) {
			List<NativeAd> validAds = dlAdsManager.takeValidAds();
			deliverAds(validAds);
			return;
		}

		callback.onRequestStart(refresh);
		isLoading = true;
		requestType = type;
		// While the manager still has a request in flight, only the flags are set, and that
		// pending response arrives through adsListener.
		if (!dlAdsManager.isRequesting) {
			isDlError = false;
			OfferwallAdsManager manager = dlAdsManager;
			// The response flag and the old ads are reset before the new load, so the response
			// fills an empty list.
			manager.hasResponse = false;
			manager.ads.clear();
			AdLoader2.getInstance(manager.context.getApplicationContext()).loadAds(manager.adType, "offerwall", type,
					AdLoader2.requestMode,
					"native_", manager.responseListener, "normal", 20);
			timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
			timeoutHandler.sendEmptyMessageDelayed(MSG_REQUEST_TIMEOUT, 10 * 1000);
		}
	}

	/**
	 * @param error ErrorCode
	 */
	final void reportResult(int error) {
		// Duration runs from the latest requestAds call.
		long duration = System.currentTimeMillis() - requestStartTime;
		callback.onReportResult(refresh, error, duration);
	}

	final void deliverAds(List<NativeAd> validAds) {
		hasAdsArrived = false;
		callback.onAdsDelivered(validAds);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A timeout reports 2 without cancelling the request, so a late response still reaches
		// adsListener.
		if (msg.what == MSG_REQUEST_TIMEOUT) {
			// A timed-out request no longer blocks the next one.
			isLoading = false;
			reportResult(2);
		} else if (msg.what == MSG_REQEST_NO_NETWORK) {
			reportResult(1);
		}
		return false;
	}

	public final void destroy() {
		if (dlAdsManager != null) {
			OfferwallAdsManager manager = dlAdsManager;
			// With the listener null, runnables already posted by the manager skip their
			// notification.
			manager.listener = null;
			manager.ads.clear();
			try {
				LocalBroadcastManager.getInstance(manager.context).unregisterReceiver(manager.cacheReceiver);
			} catch (Exception ex) {
				// ignore
			}
		}
		if(nativeAdLoader != null) {
			nativeAdLoader.destroy();
		}
		timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
		timeoutHandler.removeMessages(MSG_REQEST_NO_NETWORK);
	}

	/******************
	 * DuNativeAd接口监听
	 **************************/
	private DuAdListener nativeAdListener = new DuAdListener() {
		@Override
		public void onError(DuNativeAd ad, AdError error) {
			new StringBuilder("offerwall native ad onError ErrorCode : ").append(error.getErrorCode())
					.append(", ErrorMessage : ").append(error.getErrorMessage());
			// Only when the list request has already failed does this end loading and report 3.
			// Otherwise onAdsError reports later.
			isNativeError = true;
			if (isDlError) {
				timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
				isLoading = false;
				reportResult(3);
			}

		}

		@Override
		public void onClick(DuNativeAd ad) {
		}

		@Override
		public void onAdLoaded(DuNativeAd ad) {
			loadedAd = ad.getRealSource();
			new StringBuilder("offerwall native ad onAdLoaded isLoading : ").append(isLoading)
					.append(", isDLError : ").append(isDlError)
					.append(", getAdSource : ").append(loadedAd.getAdSource());

			// While loading with the list still pending, nothing happens here; onAdsArrival or
			// onAdsError later picks up loadedAd. With the list failed, this ends the load,
			// delivers an "fb" ad if still needed, and reports 5.
			if (isLoading) {
				if (isDlError) {
					timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
					isLoading = false;
					boolean isFBAd = loadedAd != null && TextUtils.equals("fb", loadedAd.getAdSource());
					if (isFBAd && needsFill) { // fb 广告 且需要混合广告
						needsFill = false;
						timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
						List<NativeAd> ads = new ArrayList<NativeAd>(); // 直接混合进去
						ads.add(loadedAd);
						callback.onFbAdDelivered(ads);
					}
					long duration = System.currentTimeMillis() - requestStartTime;
					callback.onLoadResult(5, duration);
				}
			} else {
				boolean isFBAd = loadedAd != null && TextUtils.equals("fb", loadedAd.getAdSource());
				if (isFBAd && needsFill) { // fb 广告 且需要混合广告
					needsFill = false;
					timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
					List<NativeAd> ads = new ArrayList<NativeAd>(); // 直接混合进去
					ads.add(loadedAd);
					callback.onFbAdDelivered(ads);
				}
			}
		}
	};

	/******************
	 * 多链接下载广告的接口监听
	 **************************/
	private AdsListener adsListener = new AdsListener() {
		@Override
		public void onAdsArrival() {
			timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
			isLoading = false;
			// Ads are delivered only when some are valid, but onReport is sent either way.
			if (dlAdsManager.countValidAds() > 0) {
				hasAdsArrived = true;
				List<NativeAd> validAds = dlAdsManager.takeValidAds();
				deliverAds(validAds);
			}
			// 获取混合广告
			boolean isFBAd = loadedAd != null && TextUtils.equals("fb", loadedAd.getAdSource());
			if (isFBAd && needsFill) { // fb 广告 且需要混合广告
				needsFill = false;
				timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
				List<NativeAd> ads = new ArrayList<NativeAd>(); // 直接混合进去
				ads.add(loadedAd);
				callback.onFbAdDelivered(ads);
			}
			long duration = System.currentTimeMillis() - requestStartTime;
			callback.onReport(refresh, duration);
		}

		@Override
		public void onAdsError() {
			isDlError = true;
			// Reports 4 when the native request also failed or none was made.
			if (isNativeError || !needsFill) {
				timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
				isLoading = false;
				reportResult(4);
			}
			// 没有dk广告但是已加载原生广告
			if (needsFill && loadedAd != null) {
				timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
				isLoading = false;
				boolean isFBAd = loadedAd != null && TextUtils.equals("fb", loadedAd.getAdSource());
				if (isFBAd && needsFill) { // fb 广告 且需要混合广告
					needsFill = false;
					timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
					List<NativeAd> ads = new ArrayList<NativeAd>(); // 直接混合进去
					ads.add(loadedAd);
					callback.onFbAdDelivered(ads);
				}
				long duration = System.currentTimeMillis() - requestStartTime;
				callback.onLoadResult(6, duration);
			}
		}
	};

}
