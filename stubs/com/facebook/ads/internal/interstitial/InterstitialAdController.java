/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.adapters.r;

public class InterstitialAdController {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    Context context;
    r adapter;
    r pendingAdapter;
    Listener listener;

    public interface Listener {
        void a();

        void b();

        void d();

        void e();

        void f();

        void a(r adapter);

        void a(com.facebook.ads.internal.protocol.a error);
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void destroyAdapter(r adapter) {
    }

    public void release() {
        adapter = null;
        pendingAdapter = null;
    }
}
