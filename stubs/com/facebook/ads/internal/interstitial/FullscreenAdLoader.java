/*
 * Plain stand-in for a type of the Facebook Audience Network SDK (not served by the registries here): ad services are
 * not part of this build; it holds only what the first commit's ad pieces use, does nothing and
 * reaches no network.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.adapters.a_2;

import java.util.Map;

public abstract class FullscreenAdLoader {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    protected final Context context;
    protected final Handler handler = HANDLER;
    protected String placementId;
    protected final LoadConfig loadConfig;
    protected a_2 adapter;
    protected a_2 pendingAdapter;
    protected Listener listener;

    public interface Listener {
        void a();

        void b();

        void a(a_2 adapter);

        void a(com.facebook.ads.internal.protocol.a error);

        void g();

        void h();

        void i();

        void j();

        void k();
    }

    public FullscreenAdLoader(Context context, LoadConfig loadConfig) {
        this.context = context;
        this.loadConfig = loadConfig;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void destroyAdapter(a_2 adapter) {
    }

    public void release() {
        adapter = null;
        pendingAdapter = null;
    }

    public boolean isClearTextSupported() {
        return false;
    }

    public void onLoadError(com.facebook.ads.internal.protocol.a error) {
        if (listener != null) {
            listener.a(error);
        }
    }

    protected void onLoaded(String winnerPlacementKey) {
    }

    protected abstract void show();

    protected abstract void loadAd(a_2 adapter, com.facebook.ads.internal.m.c requestConfig,
                                   com.facebook.ads.internal.m.a listener, Map<String, Object> extraHints);

    abstract com.facebook.ads.internal.protocol.a validateClearText();
}
