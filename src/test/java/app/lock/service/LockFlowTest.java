/*
 * Drives LockService end to end against fake usage events. setUp installs Mail, Chat and Notes,
 * locks only Mail and Chat, stores the pattern "0125" and turns locking on. toFront adds
 * foreground events to the shadow UsageStatsManager, and the service's worker reacts to them.
 * Without the overlay permission it starts a lock activity: GestureUnlockActivity, or
 * FingerActivity when fingerprint unlock is on. With the permission it adds an UnlockView to the
 * window manager. The unlock screens take drawn patterns or fake fingerprint results. tearDown
 * stops any service a test started and waits for its worker to end, so no polling leaks into the
 * next test.
 */
package app.lock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import app.lock.TestSupport;
import app.lock.LockApplication;
import app.lock.data.LockInfoRepository;
import app.lock.module.lock.GestureUnlockActivity;
import app.lock.module.main.FingerActivity;
import app.lock.module.lock.NewGestureSelfUnlockActivity;
import app.lock.module.setting.LockSettingActivity;
import app.lock.module.splash.ForgotPassword;
import app.lock.pp.R;
import app.lock.utils.PreferenceHelper;
import app.lock.widget.UnlockView;

import com.andrognito.patternlockview.PatternLockView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockFlowTest {
    private LockApplication app;
    private ServiceController<LockService> service;
    /**
     * Each event takes the next timestamp starting at 1000, so every event is newer than the one
     * before it.
     */
    private long time = 1000;

    @Before
    public void setUp() {
        app = (LockApplication) RuntimeEnvironment.getApplication();
        TestSupport.installApp("com.example.mail", "Mail", false);
        TestSupport.installApp("com.example.chat", "Chat", false);
        TestSupport.installApp("com.example.notes", "Notes", false);
        LockInfoRepository repository = new LockInfoRepository(app);
        try {
            // Registers all launcher apps installed above, so that setLocked has rows to mark.
            repository.saveInstalledApps(app.getPackageManager().queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        repository.setLocked("com.example.mail", true);
        repository.setLocked("com.example.chat", true);
        PreferenceHelper.getInstance().setString("unlock_psw", "0125");
        PreferenceHelper.getInstance().setBoolean("app_lock_state", true);
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            // The stop request only takes effect when the service gets another start command, here
            // with a new start id.
            LockService.requestStop();
            service.startCommand(0, 99);
            shadowOf(Looper.getMainLooper()).idle();
            LockService lockService = service.get();
            // Waits until the worker has really stopped before shared state is reset.
            TestSupport.waitFor(() -> !lockService.isWorkRunning(null, 0, 0));
        }
        // The overlay permission is a static shadow setting, so it is cleared for later tests.
        ShadowSettings.setCanDrawOverlays(false);
        TestSupport.reset();
    }

    private void startService() {
        LockService.startLockService();
        // Keeping the controller in the field is what tells tearDown that a service has to be
        // stopped.
        service = Robolectric.buildService(LockService.class).create().startCommand(0, 1);
    }

    private void toFront(String packageName) {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(packageName, time++, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    private Intent waitForLockScreen() throws InterruptedException {
        // peek leaves the intent in place, so the get that follows returns the same lock intent
        // and consumes it.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lockedAppGetsTheLockScreenUntilThePattern() throws Exception {
        startService();
        toFront("com.example.mail");
        Intent lockIntent = waitForLockScreen();
        // The lock intent names the foreground package, which the lock screen later reports as
        // unlocked.
        assertEquals(GestureUnlockActivity.class.getName(), lockIntent.getComponent().getClassName());
        assertEquals("com.example.mail", lockIntent.getStringExtra("lock_package_name"));

        GestureUnlockActivity lock = Robolectric.buildActivity(GestureUnlockActivity.class, lockIntent).setup().get();
        // Only this app can close the lock screen or report an unlock to the service.
        assertNotExported("finish_unlock_this_app");
        assertNotExported("UNLOCK_ACTION");
        PatternLockView patternView = lock.findViewById(R.id.unlock_lock_view);
        // The first pattern differs from 0,1,2,5 in its last cell, so the screen stays open. The
        // correct one closes it and records Mail as last unlocked.
        TestSupport.draw(patternView, 0, 1, 2, 4);
        assertFalse(lock.isFinishing());
        TestSupport.draw(patternView, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertEquals("com.example.mail", PreferenceHelper.getInstance().getString("last_load_package_name"));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals("UNLOCK_ACTION", broadcasts.get(broadcasts.size() - 1).getAction());

        // Notes was never locked, so bringing it forward starts nothing.
        assertNoLockScreen("com.example.notes");
        // "Immediately": leaving it for the home screen locks it again.
        assertNoLockScreen("com.android.launcher");
        toFront("com.example.mail");
        // Returning to Mail after the home screen asks for the pattern again.
        unlock(waitForLockScreen());
    }

    private void assertNotExported(String action) {
        // Counts registered receivers whose filter has the action. Exactly one must exist, and the
        // AND with RECEIVER_NOT_EXPORTED equals that flag only when the bit is set.
        int receivers = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(action)) {
                receivers++;
                assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & Context.RECEIVER_NOT_EXPORTED);
            }
        }
        assertEquals(1, receivers);
    }

    private void assertNoLockScreen(String packageName) throws InterruptedException {
        toFront(packageName);
        // The 300 ms pause gives the worker time to see the event, and the idle runs anything it
        // posted. Any start found is consumed, so a null means no lock screen appeared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void unlock(Intent lockIntent) {
        GestureUnlockActivity lock = Robolectric.buildActivity(GestureUnlockActivity.class, lockIntent).setup().get();
        TestSupport.draw((PatternLockView) lock.findViewById(R.id.unlock_lock_view), 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aDelayKeepsTheAppOpenUntilItPassedAndTheScreenOffLocksIt() throws Exception {
        // A 60000 ms delay with the delay flag on lets an unlocked app be left and reopened within
        // a minute without the pattern.
        PreferenceHelper.getInstance().setLong("lock_apart_milliseconds", 60000L);
        PreferenceHelper.getInstance().setBoolean("lock_auto_screen_time", true);
        startService();
        toFront("com.example.mail");
        unlock(waitForLockScreen());
        assertNoLockScreen("com.android.launcher");
        assertNoLockScreen("com.example.mail");
        // Left for the home screen once the minute has passed: it asks again.
        PreferenceHelper.getInstance().setLong("lock_curr_milliseconds", System.currentTimeMillis() - 61000L);
        assertNoLockScreen("com.android.launcher");
        toFront("com.example.mail");
        unlock(waitForLockScreen());

        // "Immediately" with the screen-off lock: another app does not lock it, the screen going off does.
        PreferenceHelper.getInstance().setBoolean("lock_auto_screen_time", false);
        PreferenceHelper.getInstance().setBoolean("lock_auto_screen", true);
        assertNoLockScreen("com.example.notes");
        assertNoLockScreen("com.example.mail");
        // After the screen-off broadcast, Notes still starts nothing, but Mail gets the lock
        // screen again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNoLockScreen("com.example.notes");
        toFront("com.example.mail");
        assertEquals("com.example.mail", waitForLockScreen().getStringExtra("lock_package_name"));
    }

    @Test
    public void selfUnlockGoesWhereItsLockFromSays() {
        // Each row pairs a lock_from value with the activity expected after a correct pattern.
        // Only the settings route opens another screen.
        String[][] routes = {{"lock_from_setting", LockSettingActivity.class.getName()},
                {"lock_from_finish", null}, {"lock_from_unlock", null}};
        for (String[] route : routes) {
            Intent intent = new Intent(app, NewGestureSelfUnlockActivity.class)
                    .putExtra("lock_package_name", "com.example.mail").putExtra("lock_from", route[0]);
            NewGestureSelfUnlockActivity unlock = Robolectric.buildActivity(NewGestureSelfUnlockActivity.class, intent).setup().get();
            TestSupport.draw((PatternLockView) unlock.findViewById(R.id.unlock_lock_view), 0, 1, 2, 5);
            assertTrue(unlock.isFinishing());
            Intent next = shadowOf(unlock).getNextStartedActivity();
            // No started activity maps to null, which matches the two routes that only finish.
            assertEquals(route[1], next == null ? null : next.getComponent().getClassName());
        }
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The last route's unlock sends finish_unlock_this_app, and Mail no longer needs unlocking
        // afterwards.
        assertEquals("finish_unlock_this_app", broadcasts.get(broadcasts.size() - 1).getAction());
        assertFalse(new LockInfoRepository(app).isUnlockRequired("com.example.mail"));
    }

    @Test
    public void fiveWrongPatternsShowTheForgotPasswordTip() {
        Intent intent = new Intent(app, GestureUnlockActivity.class)
                .putExtra("lock_package_name", "com.example.mail").putExtra("lock_from", "lock_from_finish");
        GestureUnlockActivity lock = Robolectric.buildActivity(GestureUnlockActivity.class, intent).setup().get();
        PatternLockView patternView = lock.findViewById(R.id.unlock_lock_view);
        View tip = lock.findViewById(R.id.unlock_fail_tip);
        // Pattern 3,4,5,8 is wrong. Four failures keep the tip hidden, the fifth shows it, and
        // clicking the tip opens ForgotPassword.
        for (int i = 0; i < 4; i++) {
            TestSupport.draw(patternView, 3, 4, 5, 8);
            assertEquals(View.INVISIBLE, tip.getVisibility());
        }
        TestSupport.draw(patternView, 3, 4, 5, 8);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        assertEquals(ForgotPassword.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerprintUnlocksWhenTurnedOn() {
        // The shadow reports hardware with one enrolled fingerprint, and unlock_finger is on, so
        // the lock screen listens for fingerprints.
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        PreferenceHelper.getInstance().setBoolean("unlock_finger", true);
        Intent intent = new Intent(app, GestureUnlockActivity.class)
                .putExtra("lock_package_name", "com.example.mail").putExtra("lock_from", "lock_from_finish");
        GestureUnlockActivity lock = Robolectric.buildActivity(GestureUnlockActivity.class, intent).setup().get();
        // A failed read leaves the screen open, while a successful one finishes it.
        fingerprint.authenticationFails();
        assertFalse(lock.isFinishing());
        fingerprint.authenticationSucceeds();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aFingerOnTheOverlayUnlocksThroughFingerActivity() throws Exception {
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        PreferenceHelper.getInstance().setBoolean("unlock_finger", true);
        ShadowSettings.setCanDrawOverlays(true);
        startService();
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // With both fingerprint and overlay available, opening Chat starts FingerActivity and also
        // adds an UnlockView as the first window view.
        toFront("com.example.chat");
        Intent fingerIntent = waitForLockScreen();
        assertEquals(FingerActivity.class.getName(), fingerIntent.getComponent().getClassName());
        assertTrue(windowManager.getViews().get(0) instanceof UnlockView);
        FingerActivity finger = Robolectric.buildActivity(FingerActivity.class, fingerIntent).setup().get();
        // One fingerprint success removes every UnlockView, closes FingerActivity and records Chat
        // as last unlocked.
        fingerprint.authenticationSucceeds();
        for (View view : windowManager.getViews()) {
            assertFalse(view instanceof UnlockView);
        }
        assertTrue(finger.isFinishing());
        assertEquals("com.example.chat", PreferenceHelper.getInstance().getString("last_load_package_name"));
    }

    @Test
    public void withTheOverlayPermissionTheOverlayLocks() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        startService();
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        toFront("com.example.chat");
        UnlockView[] overlay = new UnlockView[1];
        // The overlay is added by the worker thread, so the window manager's views are polled
        // until an UnlockView appears.
        TestSupport.waitFor(() -> {
            for (View view : windowManager.getViews()) {
                if (view instanceof UnlockView) {
                    overlay[0] = (UnlockView) view;
                }
            }
            return overlay[0] != null;
        });
        // With the overlay shown, no lock activity is started, and its title shows the app label.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Chat", overlay[0].titleText.getText().toString());

        // The overlay is laid out so its pattern view has a size the drawn cells can hit.
        TestSupport.layout(overlay[0]);
        TestSupport.draw(overlay[0].patternView, 0, 1, 2, 5);
        // The correct pattern removes the overlay from the window manager.
        assertFalse(windowManager.getViews().contains(overlay[0]));
        assertEquals("com.example.chat", PreferenceHelper.getInstance().getString("last_load_package_name"));
        // With a delay, the app left for the home screen and opened again within it asks nothing.
        PreferenceHelper.getInstance().setLong("lock_apart_milliseconds", 60000L);
        PreferenceHelper.getInstance().setBoolean("lock_auto_screen_time", true);
        assertNoLockScreen("com.android.launcher");
        assertNoLockScreen("com.example.chat");
        // Within the delay, going home and reopening Chat adds no overlay, so the window manager
        // holds no views at all.
        assertTrue(windowManager.getViews().isEmpty());
    }
}
