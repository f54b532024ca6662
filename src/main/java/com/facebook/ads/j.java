/*
 * Exposes ad loading and showing for one placement through the internal controller a_4. a_4 wraps
 * b_3, which holds the application context, this object, the placement id and the listener. a()
 * runs load; b() reports whether an ad is loaded; c() shows it. Load runs either inside the app
 * process or through the bound AdsMessengerService, and c() reuses or creates the presenter f.
 * Finalization calls a_4.e().
 */
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.UiThread;

import com.facebook.ads.internal.ipc.AdsMessengerService;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.a;

import java.util.EnumSet;

@UiThread
public final class j implements a_2 {

    private final com.facebook.ads.internal.c.o b_3;
    public final com.facebook.ads.internal.c.n a_4;

    public final void a() {
        EnumSet<CacheFlag> cacheFlags = CacheFlag.ALL;
        // A non-null result aborts the load with MISSING_DEPENDENCIES_ERROR, carrying its b as the
        // message.
        a missingDependency = com.facebook.ads.internal.b.h.a(a_4.a_4, Integer.valueOf(0), Integer.valueOf(1));
        if (null != missingDependency) {
            a_4.a(AdErrorType.MISSING_DEPENDENCIES_ERROR, missingDependency.b);
            return;
        }
        // Load goes on only when d.a returns false for the LOADING transition; otherwise this call
        // does nothing.
        if (!a_4.d.a(com.facebook.ads.internal.c.a_2.a.LOADING, "load()")) {
            a_4.e.a(this);
            // With an existing f, the load is handed to it with all cache flags, and the service
            // choice is skipped.
            if (null != a_4.f) {
                a_4.f.a(cacheFlags, null);
                return;
            }
            // The flags are stored on e so the later in-process or service load can read them.
            a_4.e.e = cacheFlags;
            a_4.e.f = null;
            Context requestContext = a_4.e.a_4;
            // Decide whether the ad is loaded through the out-of-process ads service.
            boolean useService;
            if (com.facebook.ads.internal.settings.b.b) {
                // Setting b.b forces the service path.
                useService = true;
            } else {
                Context logContext;
                int errorCode;
                Exception e;
                if (com.facebook.ads.internal.settings.b.c) {
                    logContext = a_4.a_4;
                    errorCode = com.facebook.ads.internal.w.h.c.ag;
                    e = new Exception("Multiprocess support is off");
                    // Setting b.c forces an in-process load and logs the reason under "ipc".
                    com.facebook.ads.internal.w.h.a.a(logContext, "ipc", errorCode, e);
                    useService = false;
                } else if (!com.facebook.ads.internal.r.a.U(requestContext)
                        || com.facebook.ads.internal.settings.b.e++ <= 0 && com.facebook.ads.internal.r.a.V(requestContext)) {
                    // Reached when U is false, or when V is true and b.e was at most zero before
                    // this call's increment. b.e only increments when U is true.
                    useService = false;
                } else if (com.facebook.ads.internal.w.d.a.a(a_4.a_4) || com.facebook.ads.internal.settings.b.f++ <= 0) {
                    // b.f only increments when w.d.a.a is false. Either w.d.a.a being true or b.f
                    // having been at most zero leaves the choice to n.d.b.
                    useService = com.facebook.ads.internal.n.d.b(a_4.a_4);
                } else {
                    // b.f rises once per call that reaches this branch, so the log fires once.
                    // From 0: call one goes to n.d.b, call two leaves f at 2, and call three makes
                    // f 3 and logs.
                    if (com.facebook.ads.internal.settings.b.f == 3) {
                        logContext = a_4.a_4;
                        errorCode = com.facebook.ads.internal.w.h.c.af;
                        e = new Exception("Marker file not created after 3 requests.");
                        com.facebook.ads.internal.w.h.a.a(logContext, "ipc", errorCode, e);
                    }
                    useService = false;
                }
            }
            if (useService) {
                // When already bound, the service load starts at once.
                if (a_4.b_3.b) {
                    a_4.b();
                    return;
                }
                // c is set before binding and cleared if binding fails.
                a_4.b_3.c = true;
                com.facebook.ads.internal.c.p connection = a_4.b_3;
                // Flag 1 is Context.BIND_AUTO_CREATE; the result records whether the bind took.
                connection.b = connection.d.bindService(new Intent(connection.d, AdsMessengerService.class), connection.f, 1);
                if (!connection.b) {
                    com.facebook.ads.internal.w.h.a.a(connection.d, "ipc", com.facebook.ads.internal.w.h.c.ab,
                            new Exception("Context.bind() returned false."));
                    connection.c = false;
                    // e.c() reports the failed bind.
                    connection.e.c();
                }
                return;
            }
            // In-process load.
            a_4.c();
        }
    }

    public final boolean b() {
        // Defers to f's b_3 once a presenter exists; otherwise it checks for the LOADED state.
        return null != a_4.f ? a_4.f.b_3 : a_4.d.a_4 == com.facebook.ads.internal.c.a_2.a.LOADED;
    }

    public final boolean c() {
        // Returns false without showing when d.a refuses the SHOWING transition.
        if (a_4.d.a(com.facebook.ads.internal.c.a_2.a.SHOWING, "show()")) {
            return false;
        }
        a_4.e.a(this);
        if (a_4.b_3.b) {
            // While bound to the service, show goes through a_4.a(1011) and counts as shown.
            a_4.a(1011);
            return true;
        } else if (null != a_4.f) {
            return a_4.f.b();
        } else {
            // On the first show, the result of f.b() is dropped and false is returned.
            a_4.f = new com.facebook.ads.internal.c.f(a_4.e, a_4, a_4.c_3);
            a_4.f.b();
            return false;
        }
    }

    public j(Context context, String placementId) {
        // The application context is used, so no Activity context is kept.
        b_3 = new com.facebook.ads.internal.c.o(context.getApplicationContext(), this, placementId);
        a_4 = new com.facebook.ads.internal.c.n(b_3);
    }

    /**
     * The listener is stored on b_3, which delivers the callbacks.
     */
    public final void a(l listener) {
        b_3.c = listener;
    }

    @Override
    protected final void finalize() {
        a_4.e();
    }
}
