/*
 * Checks three rules. The first is which installed apps enter the lock table and whether each
 * starts locked. The second is how the guide screen treats a confirming draw that differs from the
 * first. The third is how folders and files compare for equality before and after they are saved.
 * tearDown clears the singletons that would otherwise carry over from one test to the next.
 */
package app.lock.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.lock.TestSupport;
import app.lock.LockApplication;
import app.lock.bean.CommLockInfo;
import app.lock.bean.FaviterInfo;
import app.lock.bean.FileDirectory;
import app.lock.bean.FileInfo;
import app.lock.module.FileManager;
import app.lock.module.PatternLockHelper;
import app.lock.module.splash.GuideActivity;
import app.lock.pp.R;
import app.lock.utils.PreferenceHelper;

import com.andrognito.patternlockview.PatternLockView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void lockTableTakesLaunchableAppsButNotItselfAndFavouritesStartLocked() throws Exception {
        LockApplication app = (LockApplication) RuntimeEnvironment.getApplication();
        TestSupport.installApp("com.example.mail", "Mail", false);
        // Settings is a system app that is not a favourite, and Phone is a system app that is;
        // only Phone appears in the expected table.
        TestSupport.installApp("com.android.settings", "Settings", true);
        TestSupport.installApp("com.android.phone", "Phone", true);
        app.daoSession.faviterInfoDao.insert(new FaviterInfo(null, "com.android.phone"));
        LockInfoRepository repository = new LockInfoRepository(app);
        repository.saveInstalledApps(app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
        // The same launcher list is saved a second time, and the table below still holds two rows,
        // so a repeat save adds no duplicates.
        repository.saveInstalledApps(app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));

        List<String> packages = new ArrayList<>();
        for (CommLockInfo info : repository.getAllLockInfos()) {
            packages.add(info.getPackageName());
        }
        // The settings package is absent from the stored list.
        assertEquals("[com.example.mail, com.android.phone]", packages.toString());
        // Phone starts locked because it was in favourites, while mail, which was not, starts
        // unlocked.
        assertTrue(repository.isLocked("com.android.phone"));
        assertFalse(repository.isLocked("com.example.mail"));

        // loadApps gives the two rows with the non-system one first, and records a favourite count
        // of one under lock_faviter_num.
        List<CommLockInfo> loaded = app.lockListModule.loadApps();
        assertEquals(2, loaded.size());
        assertFalse(loaded.get(0).isSysApp);
        assertTrue(loaded.get(1).isSysApp);
        assertEquals(1, PreferenceHelper.getInstance().getInt("lock_faviter_num"));
    }

    @Test
    public void aSecondDrawThatDiffersAsksAgainAndSavesNothing() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        PatternLockView view = guide.findViewById(R.id.guide_lock_view);
        // Dot ids are row * 3 + column. So 0,1,2,5 is the top row then the middle right dot, and
        // 0,3,6,7 is a different shape down the left side.
        TestSupport.draw(view, 0, 1, 2, 5);
        TestSupport.draw(view, 0, 3, 6, 7);
        assertEquals(guide.getString(R.string.draw_psw_hint_need_to_confirm),
                ((TextView) guide.findViewById(R.id.tv_guide_tip)).getText().toString());
        // No pattern is stored while the two draws disagree.
        assertEquals("", PreferenceHelper.getInstance().getString("unlock_psw"));
        // Reset empties the pattern helper's input buffer, so the next two draws start a new
        // recording.
        guide.findViewById(R.id.tv_guide_reset).performClick();
        assertEquals(0, PatternLockHelper.getInstance().inputBuffer.length());
        TestSupport.draw(view, 0, 3, 6, 7);
        TestSupport.draw(view, 0, 3, 6, 7);
        // The matching pair is stored as the digit string of its dot ids, so 0,3,6,7 becomes 0367.
        assertEquals("0367", PreferenceHelper.getInstance().getString("unlock_psw"));
    }

    @Test
    public void unsavedFoldersAreComparedByNameAndSavedOnesById() {
        FileManager manager = FileManager.getInstance();
        FileDirectory first = manager.createDirectory("A");
        // createDirectory does not save, so two unsaved folders named A compare equal by name
        // while one named B does not.
        assertEquals(first, manager.createDirectory("A"));
        assertNotEquals(first, manager.createDirectory("B"));
        manager.addDirectory(first);
        // Adding a second unsaved A still leaves one entry, so an equal folder is not added twice.
        manager.addDirectory(manager.createDirectory("A"));
        assertEquals(1, manager.directories.size());
        manager.saveDirectory(first);
        FileDirectory reloaded = LockApplication.getInstance().daoSession.fileDirectoryDao.loadAll().get(0);
        // Once saved, the row read back from the database equals the original object.
        assertEquals(first, reloaded);

        // An unsaved file equals only itself.
        FileInfo unsaved = new FileInfo();
        FileInfo saved = new FileInfo();
        // The insert gives this file its database id, while the other keeps none.
        LockApplication.getInstance().daoSession.fileInfoDao.insert(saved);
        assertNotEquals(unsaved, saved);
        // Both directions are checked so that equals stays symmetric between a saved and an
        // unsaved file.
        assertNotEquals(saved, unsaved);
        assertEquals(unsaved, unsaved);
    }
}
