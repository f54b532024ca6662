/*
 * Plain stand-in for a type of the Google Mobile Ads SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static final int ORIENTATION_LANDSCAPE = 2;

    public static final class Builder {
        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            return this;
        }

        public Builder setImageOrientation(int orientation) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
