package app.lock.widget;

import app.lock.bean.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits apps into two sections by isSysApp and counts the locked ones in each. The isSystem
 * false section is emitted first, then the other.
 */
final class AppListSource implements io.reactivex.ObservableOnSubscribe<MainAppView.AppSection> {
    final MainAppView view;
    final List apps;
    final List allApps;

    AppListSource(MainAppView view, List list, List list2) {
        this.view = view;
        this.apps = list;
        this.allApps = list2;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<MainAppView.AppSection> emitter) throws Exception {
        int size = this.apps.size();
        ArrayList<CommLockInfo> installedApps = new ArrayList<>();
        ArrayList<CommLockInfo> systemApps = new ArrayList<>();
        // Reset the locked-app counters before counting again
        this.view.installedLockedCount = 0;
        this.view.systemLockedCount = 0;
        // The loop bound comes from apps but elements are read from allApps, so allApps must be at
        // least as long as apps.
        for (int i = 0; i < size; i++) {
            CommLockInfo lockInfo = (CommLockInfo) this.allApps.get(i);
            if (!lockInfo.isSysApp) {
                installedApps.add(lockInfo);
                if (lockInfo.isLocked) {
                    this.view.installedLockedCount++;
                }
            } else {
                systemApps.add(lockInfo);
                if (lockInfo.isLocked) {
                    this.view.systemLockedCount++;
                }
            }
        }
        emitter.onNext(new MainAppView.AppSection(installedApps, false));
        emitter.onNext(new MainAppView.AppSection(systemApps, true));
    }
}
