package app.lock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.lock.module.FileManager;
import app.lock.module.FingerprintManager;
import app.lock.stubs.StubsTest;
import app.lock.utils.PreferenceHelper;

import com.andrognito.patternlockview.PatternLockView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test helpers. Robolectric makes a new application for each test, while the app's singletons
 * live on: reset forgets them, as a new process would.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** An installed app with a launcher activity, as the package manager reports it. */
    public static void installApp(String packageName, String label, boolean system) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.nonLocalizedLabel = label;
        info.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new android.content.pm.ActivityInfo();
        resolveInfo.activityInfo.packageName = packageName;
        resolveInfo.activityInfo.name = packageName + ".Main";
        resolveInfo.activityInfo.applicationInfo = info;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), resolveInfo);
    }

    /** Draws the dots with these ids (row * 3 + column) on a laid-out 3x3 pattern view. */
    public static void draw(PatternLockView view, int... ids) {
        float[] points = new float[ids.length * 2];
        for (int i = 0; i < ids.length; i++) {
            points[2 * i] = view.getWidth() * (ids[i] % 3 + 0.5f) / 3;
            points[2 * i + 1] = view.getHeight() * (ids[i] / 3 + 0.5f) / 3;
        }
        StubsTest.drag(view, points);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A finger's tap: down and up at the view's centre, dispatched to its window's root view. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void layout(View view) {
        view.requestLayout();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * Robolectric's usage-stats shadow is not thread-safe, and the lock service's monitor thread
     * reads the events while a test adds one: this shadow (robolectric.properties) lets one in at
     * a time.
     */
    @Implements(UsageStatsManager.class)
    public static class SyncedUsageStatsManager extends ShadowUsageStatsManager {
        @Implementation
        @Override
        protected UsageEvents queryEvents(long beginTime, long endTime) {
            synchronized (SyncedUsageStatsManager.class) {
                return super.queryEvents(beginTime, endTime);
            }
        }

        @Override
        public void addEvent(UsageEvents.Event event) {
            synchronized (SyncedUsageStatsManager.class) {
                super.addEvent(event);
            }
        }

        @Resetter
        public static void reset() {
            ShadowUsageStatsManager.reset();
        }
    }

    public static void reset() throws Exception {
        PreferenceHelper.getInstance().context = null;
        PreferenceHelper.getInstance().preferences = null;
        for (Class<?> singleton : new Class<?>[]{FingerprintManager.class, FileManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
