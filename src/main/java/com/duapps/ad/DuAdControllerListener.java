/*
 * Relays ad events from a loader to the owning DuAdController's callback on the main thread. A
 * loaded ad, or an error on the NATIVE channel, calls the callback (when set) and then
 * DuAdController.finishLoading on the same thread. That call runs inline if already on the main
 * thread and is posted otherwise. An error on any other channel instead asks the controller to
 * fill that channel's shortfall.
 */
package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

final class DuAdControllerListener implements AdEventListener {
    final DuAdController controller;

    DuAdControllerListener(DuAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdLoaded(final NativeAd ad) {
        if (ThreadUtils.isMainThread()) {
            if (this.controller.callback != null) {
                this.controller.callback.onAdLoaded(ad);
            }
            // The callback always runs before finishLoading, in both the inline and the posted
            // branch.
            DuAdController.finishLoading(this.controller);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controller.callback != null) {
                    controller.callback.onAdLoaded(ad);
                }
                DuAdController.finishLoading(controller);
            }
        });
    }

    @Override
    public final void onAdError(final AdChannel channel, final AdError ads) {
        if (AdChannelType.NATIVE.equals(channel)) {
            if (ThreadUtils.isMainThread()) {
                if (this.controller.callback != null) {
                    this.controller.callback.onAdError(ads);
                }
                DuAdController.finishLoading(this.controller);
                return;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (controller.callback != null) {
                        controller.callback.onAdError(ads);
                    }
                    DuAdController.finishLoading(controller);
                }
            });
            return;
        }
        // Shortfall is requested minus filled: 5 requested and 3 filled gives fillChannel(2,
        // channel). A result of zero or less requests nothing.
        int errorCount = channel.getAdCount() - channel.getFilledCount();
        if (errorCount > 0) {
            this.controller.fillChannel(errorCount, channel);
        }
    }

    @Override
    public final void onAdClick() {
        // Unlike the other events, a click is always posted, even from the main thread, so the
        // callback runs on a later pass of the main looper.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controller.callback != null) {
                    controller.callback.onAdClick();
                }
            }
        });
    }
}
