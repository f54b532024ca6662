/*
 * Checks that a fresh application builds its database session, lock list module and preferences.
 * It then checks that starting the lock service sends out an intent for LockService, and that a
 * stop request ends the service's work.
 */
package app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.lock.service.LockService;
import app.lock.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LockApplicationTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void startsAndRunsTheLockServiceThroughTheDaemon() {
        LockApplication app = (LockApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.daoSession);
        assertNotNull(app.lockListModule);
        assertTrue(PreferenceHelper.getInstance().preferences != null);

        // Turns the lock-state preference on before the service is started.
        PreferenceHelper.getInstance().setBoolean("app_lock_state", true);
        LockService.startLockService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), started.getComponent().getClassName());

        // The captured intent is fed to a Robolectric-built service, so onCreate and
        // onStartCommand run in the test.
        ServiceController<LockService> controller = Robolectric.buildService(LockService.class, started);
        LockService service = controller.create().startCommand(0, 1).get();
        assertTrue(service.isWorkRunning(started, 0, 1));

        // After requestStop, a second start command with start id 2 is delivered to the service.
        LockService.requestStop();
        controller.startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        // The work may end on another thread, so the loop polls for up to three seconds rather
        // than asserting at once.
        long end = System.currentTimeMillis() + 3000;
        while (service.isWorkRunning(started, 0, 2) && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertFalse(service.isWorkRunning(started, 0, 2));
    }
}
