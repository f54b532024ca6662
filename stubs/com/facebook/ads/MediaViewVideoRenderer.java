/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class MediaViewVideoRenderer extends View {
    public NativeAd a;

    public MediaViewVideoRenderer(Context context) {
        super(context);
    }

    public float getVolume() {
        return 0;
    }

    public void b() {
    }

    public static void c() {
    }

    public static void d() {
    }

    public static void e() {
    }

    public static void f() {
    }

    public static void g() {
    }

    public static void h() {
    }
}
