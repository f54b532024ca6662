/*
 * Builds the app list for the lock screen from stored CommLockInfo rows, checking each against the
 * PackageManager and tagging it as a system or user app. The instance initializer prepares the
 * context, repository and package manager before any call. AppListSource calls loadApps, and
 * AppListConsumer writes the result into apps.
 */
package app.lock.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.lock.LockApplication;
import app.lock.bean.CommLockInfo;
import app.lock.data.LockInfoRepository;
import app.lock.utils.PreferenceHelper;

import java.util.Iterator;
import java.util.List;

public final class InstalledAppsLoader {
    private PackageManager packageManager;
    private Context context;
    private LockInfoRepository repository;
    /**
     * Filled in by AppListConsumer; null until a loaded list has been delivered.
     */
    public List<CommLockInfo> apps = null;
    public io.reactivex.disposables.Disposable disposable;


    public final List<CommLockInfo> loadApps() {
        //查询本地所有应用，获取信息
        List<CommLockInfo> lockInfos = this.repository.getAllLockInfos();
        Iterator itr = lockInfos.iterator();

        //每加载一次，清空一次
        int lockNum = 0;

        // Entries are dropped through the iterator, so the returned list holds only packages the
        // PackageManager resolves with an icon. For example, 10 rows with 2 uninstalled apps and 3
        // locked survivors return 8 items and store 3.
        while (itr.hasNext()) {
            CommLockInfo lockInfo = (CommLockInfo) itr.next();

            try {
                //根据包名获取ApplicationInfo对象
                ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(lockInfo.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);

                if (applicationInfo == null || this.packageManager.getApplicationIcon(applicationInfo) == null) {
                    //不支持的应用将被删除。
                    itr.remove();
                } else {
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        //系统应用
                        lockInfo.isSysApp = true;
                        lockInfo.topTitle = "系统应用";
                    } else {
                        //用户应用
                        lockInfo.isSysApp = false;
                        lockInfo.topTitle = "用户应用";
                    }

                    if (lockInfo.isLocked) {
                        //统计锁定的应用
                        lockNum++;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                itr.remove();
            }
        }

        //保存锁定应用的数量
        PreferenceHelper.getInstance().setInt("lock_faviter_num", lockNum);

        return lockInfos;
    }

    {
        context = LockApplication.getContext();
        this.repository = new LockInfoRepository(LockApplication.getContext());
        packageManager = context.getPackageManager();
    }
}
