/*
 * Plain stand-in for a type of the DU ad SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.duapps.ad.entity.strategy;

import android.view.View;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.DuClickCallback;
import com.duapps.ad.entity.video.DuVideoController;

import java.util.List;

public interface NativeAd {
    default void setMobulaAdListener(DuAdDataCallBack listener) {
    }

    default void registerViewForInteraction(View view) {
    }

    default void registerViewForInteraction(View view, List<View> clickables) {
    }

    default void unregisterView() {
    }

    default void destroy() {
    }

    default String getId() {
        return null;
    }

    default String getAdCoverImageUrl() {
        return null;
    }

    default String getAdIconUrl() {
        return null;
    }

    default String getAdSocialContext() {
        return null;
    }

    default String getAdCallToAction() {
        return null;
    }

    default String getAdBody() {
        return null;
    }

    default String getAdTitle() {
        return null;
    }

    default float getAdStarRating() {
        return 0;
    }

    default boolean isValid() {
        return false;
    }

    default Object getOrgAdData() {
        return null;
    }

    default Object getRealData() {
        return null;
    }

    default int getAdChannelType() {
        return 0;
    }

    default String getAdSource() {
        return null;
    }

    default void setImpressionType(String type) {
    }

    default String getImpressionType() {
        return null;
    }

    default DuVideoController getVideoController() {
        return null;
    }

    default void setProcessClickUrlCallback(DuClickCallback callback) {
    }

    default int getInctRank() {
        return 0;
    }

    default String getSourceType() {
        return null;
    }
}
