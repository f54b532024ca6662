/*
 * Replacement for HelloDaemon's DaemonEnv (not served by the registries here): remembers the
 * work service and its wake-up interval, and starts the service.
 */
package com.xdandroid.hellodaemon;

import android.content.Context;
import android.content.Intent;

public final class DaemonEnv {
    static Context context;
    static Class<? extends AbsWorkService> serviceClass;
    static int wakeUpInterval;

    private DaemonEnv() {
    }

    public static void initialize(Context app, Class<? extends AbsWorkService> cls, Integer interval) {
        context = app;
        serviceClass = cls;
        if (interval != null) {
            wakeUpInterval = interval;
        }
    }

    public static void startServiceMayBind(Class<? extends AbsWorkService> cls) {
        if (context != null) {
            context.startService(new Intent(context, cls));
        }
    }
}
