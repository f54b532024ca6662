/*
 * Keeps lock rows for launcher apps in the database, recording for each package whether it is
 * locked and whether it asks for the unlock. saveInstalledApps builds the rows from resolved
 * activities and takes the initial lock state from the favorites table; the setters and queries
 * then change and read rows by package name. The DAOs come from the application's session, so
 * construction needs LockApplication.onCreate to have opened the database.
 */
package app.lock.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.lock.LockApplication;
import app.lock.base.AppConstants;
import app.lock.bean.CommLockInfo;
import app.lock.bean.CommLockInfoDao;
import app.lock.bean.FaviterInfoDao;
import app.lock.bean.LockDaoSession;

import java.util.ArrayList;
import java.util.List;

public final class LockInfoRepository {
    private Context context;
    private PackageManager packageManager;
    public CommLockInfoDao lockInfoDao;
    FaviterInfoDao favoriteInfoDao;

    public LockInfoRepository(Context context) {
        super();
        this.context = context;
        packageManager = context.getPackageManager();
        LockDaoSession mDaoSession = LockApplication.getInstance().daoSession;
        lockInfoDao = mDaoSession.commLockInfoDao;
        favoriteInfoDao = mDaoSession.faviterInfoDao;
    }

    /**
     * Synchronized on the repository like the delete and save methods, so those three do not
     * interleave; the setters and queries are not synchronized.
     */
    public final synchronized List<CommLockInfo> getAllLockInfos() {
        return loadAllLockInfos();
    }

    /**
     * A failing load is printed and turned into an empty list, so getAllLockInfos never returns
     * null.
     */
    private List<CommLockInfo> loadAllLockInfos() {
        try {
            return lockInfoDao.loadAll();
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Rows are deleted one at a time, so a failure partway leaves the earlier deletions in place.
     */
    public final synchronized void deleteLockInfos(List<CommLockInfo> lockInfos) {
        for (CommLockInfo lockInfo : lockInfos) {
            lockInfoDao.delete(lockInfo);
        }
    }

    public final synchronized void saveInstalledApps(List<ResolveInfo> data) throws PackageManager.NameNotFoundException {
        for (ResolveInfo resolveInfo : data) {
            String packageName = resolveInfo.activityInfo.packageName;
            // A package counts as a favorite when at least one favorites row has its name;
            // favorites start locked and all others start unlocked.
            boolean isFaviterApp = favoriteInfoDao.queryBuilder().where(FaviterInfoDao.Properties.PackageName.eq(packageName)).list().size() > 0;
            CommLockInfo lockInfo = new CommLockInfo(resolveInfo.activityInfo.packageName, isFaviterApp);
            // A package the manager cannot find throws NameNotFoundException and ends the loop,
            // while rows already inserted stay. This lookup runs before the exclusion check below,
            // so it applies to excluded packages too.
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(lockInfo.getPackageName(),
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            String appName = packageManager.getApplicationLabel(applicationInfo).toString();

            // The app's own package, system settings and the Google search app get no row here.
            if (!lockInfo.getPackageName().equals(AppConstants.PACKAGE_NAME)
                    && !lockInfo.getPackageName().equals("com.android.settings")
                    && !lockInfo.getPackageName().equals("com.google.android.googlequicksearchbox")) {
                if (isFaviterApp) {
                    lockInfo.isLocked = true;
                } else {
                    lockInfo.isLocked = false;
                }
                lockInfo.appName = appName;
                lockInfo.isSetUnLock = false;
                try {
                    // Insert failures are ignored and the loop moves on to the next app.
                    lockInfoDao.insert(lockInfo);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * isSetUnLock stores whether the app asks for the unlock. Only the first matching row is
     * updated; when nothing matches, the call does nothing.
     */
    public final void setUnlockRequired(String packageName, boolean required) {
        List<CommLockInfo> result = lockInfoDao.queryBuilder().where(CommLockInfoDao.Properties.PackageName.eq(packageName)).list();
        if (result == null || result.isEmpty()) {
            return;
        }
        CommLockInfo info = result.get(0);
        info.isSetUnLock = required;
        lockInfoDao.update(info);
    }

    /**
     * Locking also sets isSetUnLock, so isUnlockRequired then reports true for that package.
     * Unlocking clears both.
     */
    public final void setLocked(String packageName, boolean locked) {
        List<CommLockInfo> result = lockInfoDao.queryBuilder().where(CommLockInfoDao.Properties.PackageName.eq(packageName)).list();
        // Only the first matching row is changed; a package with no row is ignored.
        if (!result.isEmpty()) {
            CommLockInfo info = result.get(0);
            info.isLocked = locked;
            info.isSetUnLock = locked;
            lockInfoDao.update(info);
        }
    }

    /**
     * True if any row for the name has isSetUnLock set; no rows gives false.
     */
    public final boolean isUnlockRequired(String name) {
        List<CommLockInfo> lockInfoList = lockInfoDao.queryBuilder().where(CommLockInfoDao.Properties.PackageName.eq(
                name)).list();
        if (lockInfoList == null) {
            return false;
        }

        for (int index = 0, count = lockInfoList.size(); index < count; index++) {
            CommLockInfo info = lockInfoList.get(index);
            if (info.isSetUnLock) {
                return true;
            }
        }

        return false;
    }

    /**
     * True if any row for the name is locked; no rows gives false.
     */
    public final boolean isLocked(String name) {
        List<CommLockInfo> lockInfoList = lockInfoDao.queryBuilder().where(CommLockInfoDao.Properties.PackageName.eq(
                name)).list();
        if (lockInfoList == null) {
            return false;
        }
        for (int i = 0, count = lockInfoList.size(); i < count; i++) {
            CommLockInfo info = lockInfoList.get(i);
            if (info.isLocked) {
                return true;
            }
        }

        return false;
    }
}
