/*
 * Drives the first-run screens end to end. One test denies usage access and checks that tapping an
 * app asks for it instead of locking, then locks the app once access comes back from settings. The
 * other goes from the splash to the guide, records a pattern, and passes the email screen on its
 * way to the main screen. There it locks apps, toggles a system app and collapses the system tab's
 * sections. It then relaunches through the splash to the unlock screen and checks a wrong and a
 * right pattern. splashGoesTo is the shared entry step.
 */
package app.lock.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.lock.TestSupport;
import app.lock.data.LockInfoRepository;
import app.lock.module.lock.NewGestureSelfUnlockActivity;
import app.lock.module.setting.BindEmailActivity;
import app.lock.module.splash.GuideActivity;
import app.lock.module.splash.SplashActivity;
import app.lock.pp.R;
import app.lock.service.LockService;
import app.lock.utils.PreferenceHelper;

import com.andrognito.patternlockview.PatternLockView;
import com.lzx.lock.module.main.NewMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /**
     * Sets up the splash, advances the looper one second, asserts the splash has finished and
     * returns the intent it started. In the second test the first call gives the guide and the
     * later call gives the unlock screen.
     */
    private static Intent splashGoesTo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void lockingWithoutUsageAccessAsksForItFirst() throws Exception {
        TestSupport.installApp("com.example.mail", "Mail", false);
        AppOpsManager appOps = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED makes the app's own usage-stats operation report as not allowed.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_IGNORED);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.fl_main_content).findViewById(R.id.recycler_view);
        // Apps appear in the list asynchronously, so the test idles the looper until the one
        // installed app is in the adapter.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is laid out by hand so that row 0 exists as a child view to click.
        TestSupport.layout(list);
        list.getChildAt(0).findViewById(R.id.rl_root).performClick();
        LockInfoRepository repository = new LockInfoRepository(RuntimeEnvironment.getApplication());
        // Without usage access the tap leaves the app unlocked and a dialog is shown instead.
        assertFalse(repository.isLocked("com.example.mail"));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Confirming the dialog starts the usage-access settings screen for a result.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Returning from settings with access now allowed is what locks the pending app.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(repository.isLocked("com.example.mail"));
    }

    @Test
    public void guideSetsThePatternThenTheMainScreenLocksApps() throws Exception {
        TestSupport.installApp("com.example.mail", "Mail", false);
        TestSupport.installApp("com.example.chat", "Chat", false);
        TestSupport.installApp("com.android.phone", "Phone", true);

        Intent guideIntent = splashGoesTo();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        PatternLockView patternView = guide.findViewById(R.id.guide_lock_view);
        TextView tip = guide.findViewById(R.id.tv_guide_tip);

        TestSupport.draw(patternView, 0, 1, 2);
        // Three dots are rejected as too short, and the hint names the minimum of four.
        assertEquals(guide.getString(R.string.lock_recording_incorrect_too_short, 4), tip.getText().toString());
        TestSupport.draw(patternView, 0, 1, 2, 5);
        // The first valid draw only asks for confirmation, and nothing is saved yet.
        assertEquals(guide.getString(R.string.draw_psw_hint_need_to_confirm), tip.getText().toString());
        assertEquals("", PreferenceHelper.getInstance().getString("unlock_psw"));
        TestSupport.draw(patternView, 0, 1, 2, 5);
        // The matching second draw saves the ids 0,1,2,5 as 0125.
        assertEquals("0125", PreferenceHelper.getInstance().getString("unlock_psw"));
        // The default of true is passed, so a false result shows is_lock was written as false.
        assertFalse(PreferenceHelper.getInstance().getBoolean("is_lock", true));
        assertTrue(PreferenceHelper.getInstance().getBoolean("app_lock_state"));
        assertEquals(LockService.class.getName(),
                shadowOf(guide.getApplication()).getNextStartedService().getComponent().getClassName());

        guide.findViewById(R.id.btn_guide_done).performClick();
        // Done starts two activities, first the email binding screen and then the main screen;
        // they are read off in that order.
        assertEquals(BindEmailActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), mainIntent.getComponent().getClassName());

        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, mainIntent).setup().get();
        RecyclerView list = main.findViewById(R.id.fl_main_content).findViewById(R.id.recycler_view);
        // Only the two non-system apps are in the main content list, and Phone is not among them.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TestSupport.layout(list);
        list.getChildAt(0).findViewById(R.id.rl_root).performClick();
        // A click on each row locks that app, as checked next.
        list.getChildAt(1).findViewById(R.id.rl_root).performClick();

        LockInfoRepository repository = new LockInfoRepository(RuntimeEnvironment.getApplication());
        assertTrue(repository.isLocked("com.example.mail"));
        assertTrue(repository.isLocked("com.example.chat"));

        // The System apps tab opens with both section headers and the system app's row showing.
        TestSupport.tap(main.findViewById(R.id.tab_sys_app));
        // Fragment index 1 is the system apps page opened by the tab tap.
        View sysPage = main.getSupportFragmentManager().getFragments().get(1).getView();
        View installedRoot = sysPage.findViewById(R.id.ll_system_app_root);
        View systemHeader = sysPage.findViewById(R.id.tv_install);
        RecyclerView systemList = sysPage.findViewById(R.id.recycle_view_third);
        assertTrue(sysPage.findViewById(R.id.tv_system_title).getHeight() > 0);
        // A container taller than its header means the system section opens expanded.
        assertTrue(((View) systemList.getParent()).getHeight() > systemHeader.getHeight());
        // Phone, the only system app installed, is the first row of the system list.
        View phoneRow = systemList.getChildAt(0).findViewById(R.id.rl_root);
        assertEquals("Phone", ((TextView) phoneRow.findViewById(R.id.app_name)).getText().toString());
        TestSupport.tap(phoneRow);
        assertTrue(repository.isLocked("com.android.phone"));
        // A second tap on the same row unlocks the app again, so a tap toggles the lock.
        TestSupport.tap(phoneRow);
        assertFalse(repository.isLocked("com.android.phone"));
        // A header collapses the installed section to its header, and a second tap expands it.
        TestSupport.tap(systemHeader);
        // The looper is run for a second so the collapse animation finishes before the heights are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(systemHeader.getHeight(), installedRoot.getHeight());
        TestSupport.tap(systemHeader);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the second tap the system list's container is at the header's height while the
        // installed section grows past it.
        assertEquals(systemHeader.getHeight(), ((View) systemList.getParent()).getHeight());
        assertTrue(installedRoot.getHeight() > systemHeader.getHeight());

        Intent unlockIntent = splashGoesTo();
        // With a pattern saved, the splash now goes to the unlock screen and not the guide.
        assertEquals(NewGestureSelfUnlockActivity.class.getName(), unlockIntent.getComponent().getClassName());
        NewGestureSelfUnlockActivity unlock = Robolectric.buildActivity(NewGestureSelfUnlockActivity.class, unlockIntent).setup().get();
        PatternLockView unlockView = unlock.findViewById(R.id.unlock_lock_view);
        TestSupport.draw(unlockView, 0, 1, 2, 4);
        assertNull(shadowOf(unlock).getNextStartedActivity());
        // The wrong pattern 0,1,2,4 starts nothing and leaves the unlock screen open.
        assertFalse(unlock.isFinishing());
        TestSupport.draw(unlockView, 0, 1, 2, 5);
        assertEquals(NewMainActivity.class.getName(),
                shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
        // The saved pattern 0,1,2,5 opens the main screen and finishes the unlock activity.
        assertTrue(unlock.isFinishing());
    }
}
