/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd {
    public final Controller a = new Controller();

    public NativeAd(Context context, com.facebook.ads.internal.adapters.ac adapter) {
    }

    public static final class Controller {
        public void a(boolean playing, boolean userAction) {
        }

        public void i() {
        }
    }

    public static final class Image {
        public String getUrl() {
            return null;
        }
    }

    public static final class Rating {
        public double getValue() {
            return 0;
        }
    }

    public void b() {
    }

    public String d() {
        return null;
    }

    public String e() {
        return null;
    }

    public String f() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Rating getAdStarRating() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }

    public void registerViewForInteraction(View view, List<View> clickables) {
    }

    public void setAdListener(AdListener listener) {
    }
}
