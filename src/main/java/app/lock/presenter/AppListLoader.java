/*
 * Searches stored CommLockInfo rows by app name off the main thread with AsyncTask and reports
 * matches through Callback. LoadAppsTask is an inner class, so it uses the enclosing loader's
 * repository and package manager. The first execute parameter is the search keyword, and results
 * reach onAppsLoaded on the main thread.
 */
package app.lock.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.lock.bean.CommLockInfo;
import app.lock.bean.CommLockInfoDao;
import app.lock.contract.LockListeners;
import app.lock.data.LockInfoRepository;

import java.util.Iterator;
import java.util.List;

public final class AppListLoader {

    LockInfoRepository repository;
    PackageManager packageManager;
    private LockListeners.Listener listener;
    private Context context;

    public AppListLoader(LockListeners.Listener listener, Context context) {
        this.listener = listener;
        this.context = context;

        packageManager = context.getPackageManager();
        this.repository = new LockInfoRepository(context);
    }

    public final class LoadAppsTask extends AsyncTask {
        @Override
        protected final Object doInBackground(Object[] objects) {
            return queryApps((String[]) objects);
        }

        @Override
        protected final void onPostExecute(Object o) {
            // Runs on the main thread, so the callback may touch views.
            List apps = (List) o;
            super.onPostExecute(apps);
            this.callback.onAppsLoaded(apps);
        }

        /**
         * Needs at least one argument. The keyword is wrapped in % wildcards for a SQL LIKE, so
         * "cam" matches any name containing cam, and any % or _ inside the keyword also act as
         * wildcards.
         */
        private List<CommLockInfo> queryApps(String... s) {
            String keyword = s[0];
            List<CommLockInfo> resultList = repository.lockInfoDao.queryBuilder().where(CommLockInfoDao.Properties.AppName.like("%" + keyword + "%")).list();
            Iterator<CommLockInfo> itr = resultList.iterator();
            // Same pruning as InstalledAppsLoader.loadApps, but without counting locked apps:
            // unresolved packages or ones with no icon are removed from the result list, and the
            // rest are tagged as system or user apps.
            while (itr.hasNext()) {
                CommLockInfo lockInfo = itr.next();
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(lockInfo.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
                    if (applicationInfo == null || packageManager.getApplicationIcon(applicationInfo) == null) {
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
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    itr.remove();
                }
            }

            return resultList;
        }

        private AppListLoader.Callback callback;

        public LoadAppsTask(AppListLoader.Callback callback) {
            this.callback = callback;
        }
    }

    /**
     * Receives the filtered list, which may be empty when nothing matches.
     */
    public interface Callback {
        /**
         * Triggered when apps are loaded
         *
         * @param apps Apps loaded in background
         */
        void onAppsLoaded(List<CommLockInfo> apps);
    }
}
