/*
 * Sets up the process at launch and holds app-wide state: a static self reference, a registry of
 * open activities, the database session, the cached unlock password and the installed-apps loader.
 * onCreate fills shared helpers, starts the lock service and the SDKs, and scores device
 * properties into a stored emulator flag. It then opens the database and starts loading the app
 * list. Repositories read daoSession through getInstance, so they need onCreate to have passed the
 * database step.
 */
package app.lock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.lock.base.BaseActivity;
import app.lock.bean.LockDaoMaster;
import app.lock.bean.LockDaoSession;
import app.lock.module.AppListConsumer;
import app.lock.module.AppListSource;
import app.lock.module.InstalledAppsLoader;
import app.lock.module.lock.GestureUnlockActivity;
import app.lock.service.LockService;
import app.lock.utils.CrashLogger;
import app.lock.utils.PrefsManager;
import app.lock.utils.PreferenceHelper;
import app.lock.utils.SystemPropertyHelper;
import app.lock.utils.SystemUtils;

import com.duapps.ad.base.DuAdNetwork;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.github.ajalt.reprint.core.ReprintInternal;
import com.google.android.gms.ads.MobileAds;

import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.litepal.LitePalApplication;

public class LockApplication extends LitePalApplication {
    /**
     * Assigned at the start of onCreate, so getInstance returns null before the Application has
     * been created.
     */
    private static LockApplication instance;

    /**
     * Created in onCreate; register or unregister calls made before then would meet a null list.
     */
    private static List<BaseActivity> activities;

    public InstalledAppsLoader lockListModule;
    public LockDaoSession daoSession;
    public boolean showVaultTip = true;
    /**
     * Stays empty until getUnlockPassword loads it from preferences.
     */
    public String unlockPassword = "";

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        // Context and preferences are filled only while unset, so values already held by the
        // helper are kept.
        if (preferenceHelper.context == null) {
            preferenceHelper.context = instance;
        }
        if (preferenceHelper.preferences == null) {
            preferenceHelper.preferences = PreferenceManager.getDefaultSharedPreferences(preferenceHelper.context);
        }
        activities = new ArrayList<>();
        com.xdandroid.hellodaemon.DaemonEnv.initialize(this, LockService.class, 1000);

        LockService.startLockService();

        // Written only while the stored value reads 0, so later launches keep the first recorded
        // time.
        if (PrefsManager.getInstance().getLong("app_install_time") == 0) {
            PrefsManager.getInstance().putLong("app_install_time", System.currentTimeMillis());
        }

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        try {
            // readAssetFile swallows read errors and returns an empty or partial string; only
            // exceptions thrown by the init call itself are logged here.
            DuAdNetwork.init(this, readAssetFile(getContext(), "json.txt"));
        } catch (Exception e) {
            CrashLogger.logException(e);
        }

        // Score device properties that suggest an emulator
        try {
            SystemPropertyHelper propertyHelper = SystemPropertyHelper.SystemPropertyHolder.getInstance();
            propertyHelper.onLoadListener = null;
            // Each failed check adds one point, and an ro.hardware value containing ttvm or nox
            // adds ten; more than 3 points marks the device. For example, no camera flash, fewer
            // than 7 sensors, fewer than 5 listed packages and a null baseband give 4 and set the
            // flag, while a nox hardware string alone gives 10.
            int suspectCount = 0;

            String phoneNum = SystemPropertyHelper.getSystemPropertyOrNull("gsm.version.baseband");
            if (phoneNum == null || phoneNum.contains("1.0.0.0")) {
                suspectCount++;
            }

            String builder = SystemPropertyHelper.getSystemPropertyOrNull("ro.build.flavor");
            if (builder == null || builder.contains("vbox") || builder.contains("sdk_gphone"))
                suspectCount++;

            String board = SystemPropertyHelper.getSystemPropertyOrNull("ro.product.board");
            if (board == null || board.contains("android") | board.contains("goldfish")) suspectCount++;

            String platform = SystemPropertyHelper.getSystemPropertyOrNull("ro.board.platform");
            if (platform == null || platform.contains("android")) suspectCount++;

            String hardWare = SystemPropertyHelper.getSystemPropertyOrNull("ro.hardware");
            if (hardWare == null) suspectCount++;
            else if (hardWare.toLowerCase().contains("ttvm")) suspectCount += 10;
            else if (hardWare.toLowerCase().contains("nox")) suspectCount += 10;

            String flashInfo = "";
            String sensorInfo = "sensorNum";
            boolean hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            if (!hasFlash) suspectCount++;
            flashInfo = (hasFlash) ? "support CameraFlash" : "unsupport CameraFlash";

            int sensorNum = ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL).size();
            if (sensorNum < 7) suspectCount++;
            sensorInfo = "sensorNum" + sensorNum;

            String userApp = "userAppNum";
            String packageList = SystemUtils.SystemUtilsHolder.getInstance().runShellCommand("pm list package -3");
            // Output starting with "package:" splits into a leading empty piece plus one piece per
            // package, so three packages give a length of 4, and an empty string gives 1. A null
            // result would throw here, and the empty catch below would skip the rest of the
            // scoring.
            int userAppNum = packageList.split("package:").length;
            if (userAppNum < 5) suspectCount++;
            userApp += userAppNum;

            String contentCgroup = SystemUtils.SystemUtilsHolder.getInstance().runShellCommand("cat /proc/self/cgroup");
            if (contentCgroup == null) suspectCount++;
            if (propertyHelper.onLoadListener != null) {
                StringBuffer stringBuilder = new StringBuffer("ceshi start|");
                stringBuilder.append(phoneNum).append("|").append(builder).append("|").append(board).append("|").append(platform).append("|").append(hardWare).append("|").append(flashInfo).append("|").append(sensorInfo).append("|").append(userApp).append("|").append(contentCgroup).append("|end");
                propertyHelper.onLoadListener = null;
            }
            boolean isEmulator = false;
            if (suspectCount > 3) isEmulator = true;
            // A CN locale country sets the flag even with a low score; the flag is only ever
            // written true here and never cleared.
            if (getResources().getConfiguration().locale.getCountry().equals("CN") || isEmulator) {
                PrefsManager.getInstance().editor.putBoolean("is_emulator", true).commit();
            }

        } catch (Exception e) {
        }

        ReprintInternal.INSTANCE.initialize(this, null);

        LockDaoMaster.DevOpenHelper helper = new LockDaoMaster.DevOpenHelper(this, "app-db");
        Database db = helper.getWritableDb();
        daoSession = new LockDaoMaster(db).createSession();

        // Global RxJava error handler
        Consumer<Throwable> errorHandler = throwable -> new StringBuilder("accept: ").append(throwable != null ? throwable.getMessage() : "global error");
        // Once the RxJava plugins are locked down the handler cannot be replaced, so onCreate
        // stops with an IllegalStateException instead.
        if (io.reactivex.plugins.RxJavaPlugins.isLockdown()) {
            throw new IllegalStateException("Plugins can't be changed anymore");
        }
        // Errors that RxJava cannot deliver to a subscriber reach this handler instead of the
        // default, which passes them to the thread's uncaught exception handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errorHandler);

        refreshLockList();
    }

    /**
     * Copies the asset into memory in 4 KB chunks and decodes it with the platform default
     * charset; a read failure is swallowed and whatever was read so far is returned, possibly an
     * empty string.
     */
    private static String readAssetFile(Context context, String fileName) {
        ByteArrayOutputStream bytesBuffer = new ByteArrayOutputStream();
        byte[] byteArr = new byte[1024 * 4];
        int chunk = 0;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(context.getAssets().open(fileName));
            while ((chunk = bis.read(byteArr)) > 0) {
                bytesBuffer.write(byteArr, 0, chunk);
            }
        } catch (Exception e) {
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ex) {
                }
            }
        }

        return  bytesBuffer.toString();
    }

    public final void refreshLockList() {
        InstalledAppsLoader loader = lockListModule;
        // The previous loader's subscription is disposed before it is replaced.
        if (loader != null && loader.disposable != null && !loader.disposable.isDisposed()) {
            loader.disposable.dispose();
        }
        lockListModule = new InstalledAppsLoader();
        loader = lockListModule;
        // AppListSource runs on the IO scheduler and its results reach AppListConsumer on the main
        // thread; the disposable is kept on the loader so the next refresh can cancel it.
        loader.disposable = io.reactivex.Observable.create(new AppListSource(loader)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AppListConsumer(loader));
    }

    public static LockApplication getInstance() {
        return instance;
    }

    public static void registerActivity(BaseActivity act) {
        activities.add(act);
    }

    public static void unregisterActivity(BaseActivity act) {
        activities.remove(act);
    }

    /**
     * Finishes each registered activity except null entries and the gesture unlock screen, then
     * clears the whole list, which drops the skipped unlock activity too; an exception is printed
     * and ends the loop before the list is cleared.
     */
    public static void finishAllActivities() {
        try {
            for (BaseActivity activity : activities) {
                if (activity != null && !(activity instanceof GestureUnlockActivity)) {
                    activity.finishActivity();
                }
            }
            activities.clear();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final String getUnlockPassword() {
        // The value is cached after the first non-empty read; while it is empty, each call reads
        // preferences again.
        if (TextUtils.isEmpty(unlockPassword)) {
            unlockPassword = PreferenceHelper.getInstance().getString("unlock_psw");
        }
        return unlockPassword;
    }
}
