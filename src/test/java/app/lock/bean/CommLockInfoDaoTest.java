/*
 * Writes a lock entry and a favourite entry through the generated DAOs on a database named
 * test-db. It then reads them back through new sessions and checks the stored fields. The plain
 * Application in Config keeps the app's own startup from running, so the test opens the database
 * itself.
 */
package app.lock.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommLockInfoDaoTest {

    @Test
    public void storedLockInfoReadsBackWithItsFields() {
        LockDaoMaster master = new LockDaoMaster(new LockDaoMaster.DevOpenHelper(
                RuntimeEnvironment.getApplication(), "test-db").getWritableDb());
        LockDaoSession session = master.createSession();
        CommLockInfo info = new CommLockInfo("com.example.mail", false);
        info.appName = "Mail";
        info.isLocked = true;
        info.isSysApp = true;
        session.commLockInfoDao.insert(info);
        // A new session is made before the query, so the read goes through a session that did not
        // do the insert.
        session = master.createSession();

        List<CommLockInfo> rows = session.commLockInfoDao.queryBuilder()
                .where(CommLockInfoDao.Properties.PackageName.eq("com.example.mail")).list();
        assertEquals(1, rows.size());
        assertEquals("Mail", rows.get(0).appName);
        assertTrue(rows.get(0).isLocked);
        assertTrue(rows.get(0).isSysApp);

        // The favourite shares the package name with the lock entry, and the count query expects
        // exactly one match.
        session.faviterInfoDao.insert(new FaviterInfo(null, "com.example.mail"));
        session = master.createSession();
        assertEquals(1, session.faviterInfoDao.queryBuilder()
                .where(FaviterInfoDao.Properties.PackageName.eq("com.example.mail")).count());
    }
}
