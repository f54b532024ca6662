/*
 * Replacement for HelloDaemon's AbsWorkService (not served by the registries here): a Service
 * whose start runs the subclass's work hooks, and which tells the subclass when it is killed.
 */
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;

public abstract class AbsWorkService extends Service {

    /** Whether the work should stop now, e.g. because the user turned it off. */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /** Null when unknown. */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract void onServiceKilled(Intent rootIntent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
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
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }

    @Override
    public void onDestroy() {
        onServiceKilled(null);
        super.onDestroy();
    }
}
