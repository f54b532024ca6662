/*
 * Runs under Robolectric to test helpers of the utils package. The first test checks that a saved
 * pattern is stored under "unlock_psw" as digits, that the application reads the same value back,
 * and that a key check accepts only that pattern. The other tests check email validation and that
 * usage access follows the app-op mode set for this app.
 */
package app.lock.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import app.lock.LockApplication;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.lock.TestSupport;
import app.lock.widget.LockPatternView;

import org.junit.After;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void patternIsKeptInUnlockPswInThePatternViewsForm() {
        // The expected "0148" shows each cell stored as row × 3 + column, with the first argument
        // as the row: (0,0), (0,1), (1,1) and (2,2) give 0, 1, 4 and 8.
        List<LockPatternView.Cell> pattern = Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(1, 1), LockPatternView.Cell.of(2, 2));
        GestureKeyStore.savePattern(pattern);
        assertEquals("0148", PreferenceHelper.getInstance().getString("unlock_psw"));
        assertEquals("0148", LockApplication.getInstance().getUnlockPassword());
        assertTrue(GestureKeyStore.checkKey(GestureKeyStore.stringToPattern("0148")));
        // "0147" differs only in the last cell, and that alone makes the check fail.
        assertFalse(GestureKeyStore.checkKey(GestureKeyStore.stringToPattern("0147")));
    }

    @Test
    public void emailCheckTakesOnlyAddresses() {
        assertTrue(AccountHelper.isValidEmail("user@example.com"));
        // A string needs both a local part and a domain around the @ to pass; empty and null give
        // false rather than an exception.
        assertFalse(AccountHelper.isValidEmail("user@"));
        assertFalse(AccountHelper.isValidEmail("example.com"));
        assertFalse(AccountHelper.isValidEmail(""));
        assertFalse(AccountHelper.isValidEmail(null));
    }

    @Test
    public void usageAccessFollowsTheAppOp() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any app-op mode is set, the fresh app is reported as needing usage access.
        assertTrue(InputUtils.needUsageAccess(context));
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // The mode is set for this process's uid and package, the pair the helper checks;
        // MODE_IGNORED counts as no access, while MODE_ALLOWED below grants it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(InputUtils.hasUsageAccess(context));
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(InputUtils.hasUsageAccess(context));
    }
}
