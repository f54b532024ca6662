/*
 * Tests the settings screens in Robolectric. setUp stores the pattern "0125", turns app locking on
 * and then builds LockSettingActivity, so each test starts with the lock switch checked and a
 * known pattern. The tests cover the lock switch stopping and restarting LockService, changing the
 * pattern through NewGestureCreateActivity and feeding its result back, choosing an auto-lock
 * delay from a dialog, and the email binding screen accepting only a valid address. All state
 * lives in PreferenceHelper and the lock database, and TestSupport.reset runs after each test.
 */
package app.lock.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.lock.TestSupport;
import app.lock.LockApplication;
import app.lock.data.LockInfoRepository;
import app.lock.module.lock.NewGestureCreateActivity;
import app.lock.module.lock.NewGestureSelfUnlockActivity;
import app.lock.pp.R;
import app.lock.service.LockService;
import app.lock.utils.PreferenceHelper;

import com.andrognito.patternlockview.PatternLockView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private LockApplication app;
    private LockSettingActivity settings;

    @Before
    public void setUp() {
        app = (LockApplication) RuntimeEnvironment.getApplication();
        // The stored pattern matches the cells 0, 1, 2 and 5 that the tests draw to unlock.
        PreferenceHelper.getInstance().setString("unlock_psw", "0125");
        PreferenceHelper.getInstance().setBoolean("app_lock_state", true);
        // The activity is built only after the preferences are set, because its switch shows the
        // stored lock state.
        settings = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void lockSwitchStopsAndStartsTheService() throws Exception {
        TestSupport.installApp("com.example.mail", "Mail", false);
        LockInfoRepository repository = new LockInfoRepository(app);
        // Saves every launcher activity the package manager reports, so Mail has a row that can
        // then be marked locked.
        repository.saveInstalledApps(app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
        repository.setLocked("com.example.mail", true);
        LockService.startLockService();
        // The static start is followed by building the service and sending start id 1, so its
        // worker is running before the switch is touched.
        ServiceController<LockService> service = Robolectric.buildService(LockService.class).create().startCommand(0, 1);
        assertTrue(service.get().isWorkRunning(null, 0, 0));
        // Clearing earlier starts means the last assertion sees only the start caused by turning
        // the switch back on.
        shadowOf(app).clearStartedServices();

        CheckBox lockSwitch = settings.findViewById(R.id.switch_compat);
        assertTrue(lockSwitch.isChecked());
        lockSwitch.performClick();
        assertFalse(PreferenceHelper.getInstance().getBoolean("app_lock_state"));
        // Turning the switch off stores false at once, but the worker stops asynchronously, so the
        // test advances the looper and then polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitFor(() -> !service.get().isWorkRunning(null, 0, 0));

        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // A foreground event for the locked Mail app, followed by a 300 ms pause and an idle,
        // would have produced a lock screen if the worker were still polling.
        shadowOf(usm).addEvent("com.example.mail", 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Turning the switch on stores true and starts LockService again.
        lockSwitch.performClick();
        assertTrue(PreferenceHelper.getInstance().getBoolean("app_lock_state"));
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void changedPatternReplacesTheOldOne() {
        settings.findViewById(R.id.btn_change_pwd).performClick();
        Intent createIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(NewGestureCreateActivity.class.getName(), createIntent.getComponent().getClassName());
        Activity create = Robolectric.buildActivity(NewGestureCreateActivity.class, createIntent).setup().get();
        PatternLockView createView = create.findViewById(R.id.unlock_lock_view);
        // The same pattern is drawn twice, once to enter it and once to confirm it. Only then does
        // the activity finish with RESULT_OK.
        TestSupport.draw(createView, 6, 7, 8, 5);
        TestSupport.draw(createView, 6, 7, 8, 5);
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // Robolectric does not deliver the result on its own, so it is handed to the settings
        // screen, which shows the success toast.
        shadowOf(settings).receiveResult(createIntent, Activity.RESULT_OK, null);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // The old pattern 0,1,2,5 must now fail and the new one 6,7,8,5 must pass. The check
        // pattern[0] == 6 is true only for the second.
        for (int[] pattern : new int[][]{{0, 1, 2, 5}, {6, 7, 8, 5}}) {
            Intent intent = new Intent(app, NewGestureSelfUnlockActivity.class).putExtra("lock_from", "lock_from_finish");
            Activity unlock = Robolectric.buildActivity(NewGestureSelfUnlockActivity.class, intent).setup().get();
            TestSupport.draw((PatternLockView) unlock.findViewById(R.id.unlock_lock_view), pattern);
            assertEquals(pattern[0] == 6, unlock.isFinishing());
        }
    }

    @Test
    public void chosenAutoLockTimeIsStoredForTheMonitor() {
        settings.findViewById(R.id.lock_when).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView times = dialog.findViewById(R.id.recycler_view);
        TestSupport.layout(times);
        // Child 1 of the time list is the one-minute entry. It stores 60000 ms, turns on the delay
        // flag, updates the label and closes the dialog.
        times.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 minute", PreferenceHelper.getInstance().getString("lock_apart_title"));
        assertEquals(60000L, PreferenceHelper.getInstance().getLong("lock_apart_milliseconds"));
        assertTrue(PreferenceHelper.getInstance().getBoolean("lock_auto_screen_time"));
        assertEquals("1 minute", ((TextView) settings.findViewById(R.id.lock_time)).getText().toString());
        assertFalse(dialog.isShowing());

        settings.findViewById(R.id.lock_when).performClick();
        // The list from the first dialog is laid out again because the same dialog is shown again
        // on the second click.
        TestSupport.layout(times);
        // The last entry is "Immediately", which stores 0 ms and turns the delay flag off.
        times.getChildAt(times.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Immediately", PreferenceHelper.getInstance().getString("lock_apart_title"));
        assertEquals(0L, PreferenceHelper.getInstance().getLong("lock_apart_milliseconds"));
        assertFalse(PreferenceHelper.getInstance().getBoolean("lock_auto_screen_time"));
    }

    @Test
    public void onlyAValidEmailIsKept() {
        Activity bind = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        EditText email = bind.findViewById(R.id.edit_email);
        TextView save = bind.findViewById(R.id.tv_save_email);
        // Save stays disabled until some text is entered. Any text enables it, but only a valid
        // address gets stored and closes the screen.
        assertFalse(save.isEnabled());
        email.setText("not-an-email");
        assertTrue(save.isEnabled());
        save.performClick();
        assertFalse(bind.isFinishing());
        // An invalid address leaves the stored email empty and keeps the activity open.
        assertEquals("", PreferenceHelper.getInstance().getString("lock_security_email"));
        email.setText("me@example.com");
        save.performClick();
        assertTrue(bind.isFinishing());
        assertEquals("me@example.com", PreferenceHelper.getInstance().getString("lock_security_email"));
    }
}
