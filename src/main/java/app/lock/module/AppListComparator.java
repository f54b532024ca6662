/*
 * Orders CommLockInfo items so locked apps come before unlocked ones: locked against unlocked
 * gives -1, the reverse gives 1, and two items with the same lock state compare as 0.
 */
package app.lock.module;

import app.lock.bean.CommLockInfo;

import java.util.Comparator;

public final class AppListComparator implements Comparator {
    final InstalledAppsLoader loader;

    @Override
    public final int compare(Object first, Object second) {
        CommLockInfo info1 = (CommLockInfo) first;
        CommLockInfo info2 = (CommLockInfo) second;
        if (info1.isLocked && !info2.isLocked) {
            return -1;
        } else {
            return info1.isLocked == info2.isLocked ? 0 : 1;
        }
    }

    public AppListComparator(InstalledAppsLoader loader) {
        this.loader = loader;
    }

}
