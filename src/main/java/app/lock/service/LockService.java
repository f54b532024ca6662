/*
 * Keeps app locking alive as a foreground service driven by the hellodaemon work-service
 * lifecycle. onCreate posts the ongoing notification, reads app_lock_state, builds the lock
 * repository and the pattern lock view, and registers for screen and unlock broadcasts. startWork
 * then replaces any old monitor with a new LockServiceMonitor and starts its thread.
 * shouldStopService reports the static stopRequested flag, which startLockService and requestStop
 * set. The receiver stamps the screen-off time and relock flags that the monitor reads, and
 * records the last unlocked app for it.
 */
package app.lock.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import app.lock.control.PatternLockControl;
import app.lock.data.LockInfoRepository;
import app.lock.pp.R;
import app.lock.utils.PreferenceHelper;

import com.xdandroid.hellodaemon.AbsWorkService;

public class LockService extends AbsWorkService {

    /**
     * Static so startLockService and requestStop can set it without an instance. It starts true,
     * so the service stops unless locking is enabled.
     */
    private static boolean stopRequested = true;
    private LockInfoRepository lockController;
    private ServiceReceiver screenReceiver;
    private ActivityManager activityManager;

    /**
     * Updated from UNLOCK_ACTION extras; it keeps its old value when the time extra is absent.
     */
    private long lastUnlockTime = 0;
    private String lastUnlockedApp = "";
    PatternLockControl passwordLock;
    Handler handler = new Handler();

    /**
     * Package waiting for unlock. The monitor's onLockRequested writes it and PasswordLockTask
     * reads it, both on this handler.
     */
    StringBuilder lockedPackage = new StringBuilder();

    private boolean lockEnabled;

    ForegroundAppMonitor monitor;


    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return stopRequested;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        // The old monitor is told to stop but not waited for, so its thread can finish a pass
        // while the new thread starts.
        if (monitor != null) {
            monitor.stopMonitor();
        }
        // Rereading app_lock_state here means a restart picks up changes made since onCreate.
        lockEnabled = PreferenceHelper.getInstance().getBoolean("app_lock_state");

        monitor = new LockServiceMonitor(this, this, lockEnabled, lockController, activityManager,
            passwordLock);
        // A new monitor has no thread yet, so this check always passes and a new thread is
        // started.
        if (!monitor.isRunning()) {
            monitor.running = true;
            monitor.thread = new Thread(monitor);
            monitor.thread.start();
        }
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        // The monitor is stopped through the service's handler, not directly from this call.
        handler.post(new StopWorkTask(this));
    }

    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        return monitor != null && monitor.isRunning();
    }


    @Override
    public void onServiceKilled(Intent rootIntent) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // API 26 and above need a notification channel before the foreground notification can be
        // posted; this channel uses IMPORTANCE_NONE.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ONE_ID = "com.example.simpleapp";
            String CHANNEL_ONE_NAME = "My Background Service";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_NONE);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
            assert manager != null;
            manager.createNotificationChannel(notificationChannel);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("App is running in background")
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE).build();

            // Uses notification id 2 here; before API 26 an empty notification with id 1 is used
            // instead.
            startForeground(2, notification);
        } else {
            startForeground(1, new Notification());
        }

        lockEnabled = PreferenceHelper.getInstance().getBoolean("app_lock_state");
        // When locking is off, shouldStopService reports true by default.
        stopRequested = !lockEnabled;

        lockController = new LockInfoRepository(this);

        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        screenReceiver = new ServiceReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction("UNLOCK_ACTION");
        // RECEIVER_NOT_EXPORTED (API 33+) keeps other apps from sending UNLOCK_ACTION; the
        // system's screen broadcasts still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenReceiver, screenFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenReceiver, screenFilter);
        }

        passwordLock = new PatternLockControl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Handler eventHandler = new ServiceHandler(this, Looper.getMainLooper());


    /**
     * Starts the service only when app_lock_state is true, clearing stopRequested first so
     * shouldStopService lets it run.
     */
    public static void startLockService() {
        if (PreferenceHelper.getInstance().getBoolean("app_lock_state", false)) {
            stopRequested = false;
            com.xdandroid.hellodaemon.DaemonEnv.startServiceMayBind(LockService.class);
        }
    }

    /**
     * Only sets the flag that shouldStopService returns; nothing is stopped directly here.
     */
    public static void requestStop() {
        stopRequested = true;
    }

    public class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {
                // The screen-on broadcast needs no handling.
                case Intent.ACTION_SCREEN_ON:


                    break;
                case Intent.ACTION_SCREEN_OFF:

                    // The screen-off time is the start point that the monitor's time-based relock
                    // measures lock_apart_milliseconds from.
                    PreferenceHelper.getInstance().setLong("lock_curr_milliseconds",
                        System.currentTimeMillis());

                    boolean autoScreenTime = PreferenceHelper.getInstance().getBoolean(
                        "lock_auto_screen_time", false);
                    boolean autoScreen = PreferenceHelper.getInstance().getBoolean(
                        "lock_auto_screen", false);
                    String lastPackage = PreferenceHelper.getInstance().getString(
                        "last_load_package_name", "");
                    // In screen-only mode, turning the screen off relocks the last loaded app only
                    // when the monitor has set screenLocked.
                    if (!autoScreenTime
                        && autoScreen
                        && !TextUtils.isEmpty(lastPackage)
                        && monitor != null
                        && monitor.screenLocked) {
                        lockController.setUnlockRequired(lastPackage, true);
                    }
                    break;
                case "UNLOCK_ACTION":
                    lastUnlockedApp = intent.getStringExtra(
                        "LOCK_SERVICE_LASTAPP");
                    lastUnlockTime = intent.getLongExtra("LOCK_SERVICE_LASTTIME",
                        lastUnlockTime);
                    if (monitor != null) {
                        // The buffer is cleared before appending, so the monitor sees only the
                        // newest unlocked app.
                        monitor.lastUnlockedPackage.setLength(0);
                        monitor.lastUnlockedPackage.append(lastUnlockedApp);
                    }
                    break;
            }
        }
    }


}
