/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(a_2 ad);

    void onAdClicked(a_2 ad);

    void onError(a_2 ad, b error);
}
