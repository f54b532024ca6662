/*
 * Keeps one process-wide watcher that, once initialized with a context and sid, hooks
 * package-install signals and passes them on to reporting and install tracking. init registers a
 * package-added broadcast receiver when ConnectionUtils asks for one, registers PackageWatcher's
 * content observer, adds this watcher's listener to PackageWatcher and puts PackageWatcher in
 * ObserverRegistry, then starts ToolStatsCore and reports the init. The listener handles each
 * install event: with a package name it updates InstallManager for a package that is not
 * installed; without one it matches the title and, on a match, runs an InstallTask on
 * TaskExecutor. The initialized flag stops repeat runs of init, but an exception clears it so a
 * later call can retry.
 */
package com.duapps.ad;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.duapps.ad.base.PackageAddReceiver;
import com.duapps.ad.stats.ToolStatsCore;

public class AdInstallWatcher {


    /**
     * Set in init before the listener is registered with PackageWatcher; the listener reads it for
     * every event.
     */
    public Context appContext;
    private static AdInstallWatcher instance;
    /**
     * Set before any registration work so a second call returns early, and cleared again if that
     * work throws.
     */
    volatile boolean initialized = false;
    public static final String TAG = "i";

    public volatile boolean ready = false;

    private AdInstallWatcher() {

    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static AdInstallWatcher getInstance() {
        if (instance == null) {
            synchronized (AdInstallWatcher.class) {
                if (instance == null) {
                    instance = new AdInstallWatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Passes one installed package name to three recorders in turn: AdLoader2, ToolStatsCore, then
     * InstallRecorder.
     */
    public static void reportInstall(String packageName) {
        AdLoader2.reportInstall(packageName);
        ToolStatsCore.reportInstall(packageName);
        InstallRecorder.reportInstall(packageName);
    }

    public final void init(Context context, int sid) {
        // A null context returns without setting initialized, so a later call with a real context
        // still runs.
        if (context == null) {
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        appContext = context;
        try {
            AdConfigManager.getBaseUrl(context.getApplicationContext());
            if (ConnectionUtils.needsPackageReceiver(context)) {
                try {
                    IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                    // ACTION_PACKAGE_ADDED broadcasts carry package: data URIs, so without this
                    // scheme the filter would match none of them.
                    filter.addDataScheme("package");
                    // A failure here is swallowed so the rest of init still runs.
                    context.registerReceiver(new PackageAddReceiver(), filter);
                } catch (Exception e) {
                }
            }

            /*安装的pack+name获取*/
            PackageWatcher packageWatcher = PackageWatcher.getInstance(context);
            // The true argument also delivers changes to URIs below CONTENT_URI.
            packageWatcher.context.getContentResolver().registerContentObserver(PackageWatcher.CONTENT_URI, true, packageWatcher.contentObserver);
            InstallListener listener = this.listener;
            // The listener, and the PackageWatcher's entry in the registry, are added only when
            // the listener is not already present, so a retried init does not register them twice.
            if (!packageWatcher.listeners.contains(listener)) {
                synchronized (packageWatcher.listeners) {
                    packageWatcher.listeners.add(listener);
                }
                ObserverRegistry registry = ObserverRegistry.getInstance(packageWatcher.context);
                synchronized (registry.observers) {
                    if (!registry.observers.contains(packageWatcher)) {
                        registry.observers.add(packageWatcher);
                    }
                }
            }
            ToolStatsCore.init(context);

            AdReporter.reportInit(context, sid);
        } catch (Exception e) {
            // Cleared so that a later init call runs the whole setup again.
            initialized = false;
        }
    }

    private final InstallListener listener = new InstallListener() {
        @Override
        public final void onInstallEvent(String packageName, String action, String addedTitle) {
            // Checked once and used both for the event report and to choose the branch below.
            boolean isInstalled = ConnectionUtils.isInstalled(appContext, packageName);
            AdReporter.reportInstallEvent(appContext, action, isInstalled, packageName, addedTitle);
            // 如果包名存在
            if (!TextUtils.isEmpty(packageName)) {
                // A named package that is not installed is recorded in InstallManager with the
                // flags false, true.
                if (!isInstalled) {
                    InstallManager installer = InstallManager.getInstance(appContext);
                    installer.updateInstallState(packageName, false, true);
                }
            } else { //包名不存在
                InstallManager installer = InstallManager.getInstance(appContext);
                //根据标题判断是否安装
                boolean isInstalledByName = AppTitleChecker.getInstance(installer.context).isInstalledByTitle(addedTitle, 3);
                // 结果分析
                if (isInstalledByName) // is installed
                {
                    InstallTask task = installer.installTask;
                    InstallTask.Callback installListener = new InstallManagerCallback(installer);
                    // Without an SD card the callback gets -5, and without a network it gets -1;
                    // both return before any task is queued.
                    if (!DeviceUtils.hasSdCard(task.context)) {
                        installListener.onResult(-5);
                        return;
                    }
                    //联网错误
                    if (!ConnectionUtils.isNetworkAvailable(task.context)) {
                        installListener.onResult(-1);
                        return;
                    }
                    String baseUrl = AdConfigManager.getBaseUrl(task.context);
                    //利用线程池获取线程
                    TaskExecutor.getInstance().execute(new InstallTaskRunnable(task, baseUrl, addedTitle, installListener));
                }
            }
        }
    };
}
