/*
 * Polls on a worker thread for the app in the foreground and decides when a locked app must ask
 * for its pattern again. Each pass runs while locking is enabled and the unlock view is hidden. It
 * sleeps 100 ms and reads the top package: the top running task below API 21, otherwise the last
 * MOVE_TO_FOREGROUND usage event. When that package changes, it applies relock rules chosen by the
 * auto-screen preferences. A package that is both locked and flagged as needing unlock is posted
 * through the handler to onLockRequested, which subclasses implement. The owning service sets
 * running and thread before starting the loop, and ends it through stopMonitor.
 */
package app.lock.service;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import app.lock.base.AppConstants;
import app.lock.control.PatternLockControl;
import app.lock.data.LockInfoRepository;
import app.lock.utils.AppUtils;
import app.lock.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class ForegroundAppMonitor implements Runnable {

    private Context context;
    private boolean started = false;
    /**
     * Holds the last foreground package other than this app and system settings; each pass
     * compares against it to detect a switch.
     */
    private StringBuilder currentPackage = new StringBuilder();

    /**
     * Holds the package that was current before the foreground last differed from it. It is
     * cleared when a lock is posted and otherwise drives the ad check.
     */
    private StringBuilder previousPackage = new StringBuilder();
    /**
     * Reloaded from the last_load_package_name preference on each foreground change.
     */
    private String lastPackage;
    private LockInfoRepository lockController;
    private ActivityManager activityManager;
    private PatternLockControl passwordLock;
    private Handler handler;
    /**
     * Written by the service's receiver on UNLOCK_ACTION and read here so the ad check skips the
     * app that was just unlocked.
     */
    StringBuilder lastUnlockedPackage;
    /**
     * Volatile because the service's screen-off receiver reads it while this loop writes it from
     * the worker thread.
     */
    volatile boolean screenLocked;

    /**
     * This only clears the running flag. The thread ends after its current pass, so isRunning can
     * stay true for a short time afterwards.
     */
    public final void stopMonitor() {
        if (thread != null && thread.isAlive()) {
            running = false;
        }
    }

    public final boolean isRunning() {
        return thread != null && thread.isAlive();
    }

    /**
     * Volatile so a stop from another thread reaches the loop. It starts true, and the service
     * sets it again before starting each thread.
     */
    volatile boolean running = true;

    @Override
    public void run() {
        while (running) {
            // While locking is disabled or the unlock view is showing, this pass does no
            // detection.
            if (lockEnabled && !passwordLock.isShowing()) {
                SystemClock.sleep(100);
                String foregroundPackage = "";
                if (Build.VERSION.SDK_INT < 21) {
                    List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(
                        1);
                    if (tasks != null && !tasks.isEmpty()) {
                        ComponentName topActivity = tasks.get(0).topActivity;
                        foregroundPackage = topActivity.getPackageName();
                    }
                } else {
                    UsageStatsManager usm = (UsageStatsManager) context.getSystemService(
                        Context.USAGE_STATS_SERVICE);
                    long time = System.currentTimeMillis();
                    UsageEvents.Event event = new UsageEvents.Event();
                    // Scans the event history from time 0 up to now on every pass.
                    UsageEvents usageEvents = usm.queryEvents(0, time);

                    // The last package moved to the foreground is the current one
                    while (usageEvents.hasNextEvent()) {
                        usageEvents.getNextEvent(event);
                        if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                            foregroundPackage = event.getPackageName();
                        }
                    }
                    // An event with a null package name is normalised to the empty string here.
                    if (TextUtils.isEmpty(foregroundPackage)) {
                        foregroundPackage = "";
                    }
                }

                if (!TextUtils.isEmpty(foregroundPackage)) {
                    String currentPkg = currentPackage.toString();
                    // Records the outgoing package whenever the foreground differs from the stored
                    // current one. This runs before the exclusion below, so switching to this app
                    // or to settings also sets it.
                    if (!TextUtils.isEmpty(currentPkg) && matches(currentPackage.toString(),
                        foregroundPackage, false)) {
                        previousPackage.setLength(0);
                        previousPackage.append(currentPkg);
                    }

                    // This app and system settings never become the current package, so showing
                    // the unlock screen or opening settings does not count as a switch.
                    boolean isLockerPackage =
                        !TextUtils.isEmpty(foregroundPackage)
                            && (foregroundPackage.equals(AppConstants.PACKAGE_NAME)
                            || foregroundPackage.equals("com.android.settings"));

                    if (!isLockerPackage) {
                        // With equals=true, an empty current package gives false, so the first
                        // package seen always counts as a change.
                        boolean isForegroundTaskChanged = !matches(currentPackage.toString(),
                            foregroundPackage, true);
                        if (isForegroundTaskChanged) {
                            currentPackage.setLength(0);
                            currentPackage.append(foregroundPackage);
                        }

                        if (isForegroundTaskChanged) {
                            boolean autoScreenTime = PreferenceHelper.getInstance().getBoolean(
                                "lock_auto_screen_time", false);
                            boolean autoScreen = PreferenceHelper.getInstance().getBoolean(
                                "lock_auto_screen", false);
                            lastPackage = PreferenceHelper.getInstance().getString(
                                "last_load_package_name", "");
                            // Time-based relock: going from lastPackage to a home launcher flags
                            // lastPackage only if more than lock_apart_milliseconds has passed
                            // since lock_curr_milliseconds, which the screen-off receiver stamps.
                            // Example: stamp 10,000, apart 5,000 and now 16,000 gives 6,000 >
                            // 5,000, so lastPackage is flagged.
                            if (autoScreenTime && !autoScreen) {
                                long curr = PreferenceHelper.getInstance().getLong(
                                    "lock_curr_milliseconds");
                                long apart = PreferenceHelper.getInstance().getLong(
                                    "lock_apart_milliseconds");
                                // A package counts as home if it answers the HOME intent or if its
                                // name contains launcher.
                                if (matches(lastPackage, foregroundPackage, false)
                                    && (getHomeLaunchers().contains(foregroundPackage)
                                    || foregroundPackage.contains("launcher"))) {

                                    if (!lockController.isUnlockRequired(lastPackage) && System.currentTimeMillis()
                                        - curr > apart) {
                                        lockController.setUnlockRequired(lastPackage, true);
                                    }
                                }
                            }
                            // When both preferences are on, the same time rule applies and
                            // screenLocked plays no part.
                            if (autoScreenTime && autoScreen) {
                                long curr = PreferenceHelper.getInstance().getLong(
                                    "lock_curr_milliseconds");
                                long apart = PreferenceHelper.getInstance().getLong(
                                    "lock_apart_milliseconds");
                                if (matches(lastPackage, foregroundPackage, false)
                                    && (getHomeLaunchers().contains(foregroundPackage)
                                    || foregroundPackage.contains("launcher"))) {
                                    if (!lockController.isUnlockRequired(lastPackage) && System.currentTimeMillis()
                                        - curr > apart) {
                                        lockController.setUnlockRequired(lastPackage, true);
                                    }
                                }

                            }
                            // Screen-only mode: leaving lastPackage clears screenLocked, and
                            // landing on a launcher flags lastPackage at once. When lastPackage is
                            // empty or is the new package itself, screenLocked becomes true, so
                            // the service's screen-off receiver will relock lastPackage.
                            if (!autoScreenTime && autoScreen) {
                                if (matches(lastPackage, foregroundPackage, false)) {
                                    screenLocked = false;
                                    if (getHomeLaunchers().contains(
                                        foregroundPackage) || foregroundPackage.contains("launcher")) {
                                        if (!lockController.isUnlockRequired(lastPackage)) {
                                            lockController.setUnlockRequired(lastPackage, true);
                                        }
                                    }
                                } else if (!TextUtils.isEmpty(lastPackage)
                                    || !TextUtils.isEmpty(foregroundPackage)) {
                                    screenLocked = true;
                                }
                            }

                            // With neither preference on, going from lastPackage to a home
                            // launcher flags lastPackage immediately.
                            if (!autoScreenTime && !autoScreen && matches(lastPackage,
                                foregroundPackage, false)) {
                                if (getHomeLaunchers().contains(
                                    foregroundPackage) || foregroundPackage.contains("launcher")) {
                                    if (!lockController.isUnlockRequired(lastPackage)) {
                                        lockController.setUnlockRequired(lastPackage, true);
                                    }
                                }
                            }

                            // Locked apps ask again once the rules above have set their relock flag.
                            if (lockController.isLocked(foregroundPackage) && lockController.isUnlockRequired(foregroundPackage)) {
                                previousPackage.setLength(0);
                                // The lock request runs on the handler's looper thread, not on
                                // this worker. Polling then pauses for 500 ms after posting.
                                handler.post(new LockAppTask(this, foregroundPackage));
                                SystemClock.sleep(500);
                            } else {
                                String previousPkg = previousPackage.toString();
                                String lastUnlockedPkg = lastUnlockedPackage.toString();
                                // Otherwise the ad check runs for the package left behind, unless
                                // that package is the app unlocked most recently. Example:
                                // previous com.a with last unlocked com.a skips the check;
                                // previous com.a with last unlocked com.b checks com.a.
                                if (!TextUtils.isEmpty(previousPkg)
                                    && (TextUtils.isEmpty(lastUnlockedPkg)
                                    || !matches(previousPkg,
                                    lastUnlockedPkg, true))) {
                                    AppUtils.checkAndShowAd(previousPkg);
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty input gives false in both modes. Otherwise equals=true tests equality and
     * equals=false tests difference, so matches(a,b,false) is not the same as !matches(a,b,true).
     * Example: ("", "x") gives false with either flag.
     */
    private static boolean matches(String a, String b, boolean equals) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        return equals ? a.equals(b) : !a.equals(b);
    }

    /**
     * Builds a fresh list of packages for every activity that answers the HOME intent with the
     * default category. The rule checks call it each time they run.
     */
    private List<String> getHomeLaunchers() {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
            PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolve : resolveInfo) {
            names.add(resolve.activityInfo.packageName);
        }
        return names;
    }

    /**
     * The service assigns and starts this thread. isRunning and stopMonitor treat a null or
     * finished thread as not running.
     */
    Thread thread;

    /**
     * Fixed at construction. The service builds a new monitor in startWork after rereading
     * app_lock_state.
     */
    private boolean lockEnabled = false;

    public ForegroundAppMonitor(Context context, boolean enabled, LockInfoRepository controller,
                         ActivityManager activityManager, PatternLockControl passwordLock) {
        this.context = context;
        lockEnabled = enabled;
        lockController = controller;
        this.activityManager = activityManager;
        this.passwordLock = passwordLock;
        // The no-argument Handler binds to the looper of the thread that builds the monitor, and
        // LockAppTask runs there.
        handler = new Handler();
        lastUnlockedPackage = new StringBuilder();
    }

    /**
     * Called on the handler's thread with the package that needs unlocking.
     */
    public abstract void onLockRequested(String packageName);
}
