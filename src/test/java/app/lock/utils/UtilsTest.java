package app.lock.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void emailCheckTakesOnlyAddresses() {
        assertTrue(AccountHelper.isValidEmail("user@example.com"));
        assertFalse(AccountHelper.isValidEmail("user@"));
        assertFalse(AccountHelper.isValidEmail("example.com"));
        assertFalse(AccountHelper.isValidEmail(""));
        assertFalse(AccountHelper.isValidEmail(null));
    }

    @Test
    public void usageAccessFollowsTheAppOp() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(InputUtils.needUsageAccess(context));
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(InputUtils.hasUsageAccess(context));
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(InputUtils.hasUsageAccess(context));
    }
}
