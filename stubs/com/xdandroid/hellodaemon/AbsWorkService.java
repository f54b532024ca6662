/*
 * Replacement for HelloDaemon's AbsWorkService (not served by the registries here): a Service
 * whose start runs the subclass's work hooks, and which tells the subclass when it is killed. Like
 * the daemon's watchdog, it checks again every wake-up interval, so a stop request takes effect.
 */
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public abstract class AbsWorkService extends Service {
    private final Handler watchdog = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            onStartCommand(null, 0, 0);
        }
    };

    /** Whether the work should stop now, e.g. because the user turned it off. */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /** Null when unknown. */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract void onServiceKilled(Intent rootIntent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        watchdog.removeCallbacks(check);
        Boolean shouldStop = shouldStopService(intent, flags, startId);
        if (shouldStop != null && shouldStop) {
            stopWork(intent, flags, startId);
            stopSelf();
            return START_NOT_STICKY;
        }
        Boolean running = isWorkRunning(intent, flags, startId);
        if (running == null || !running) {
            startWork(intent, flags, startId);
        }
        watchdog.postDelayed(check, Math.max(DaemonEnv.wakeUpInterval, 1000));
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }

    @Override
    public void onDestroy() {
        watchdog.removeCallbacks(check);
        onServiceKilled(null);
        super.onDestroy();
    }
}
