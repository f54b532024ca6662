/*
 * An RxJava source that runs the loader's loadApps inside subscribe and emits the resulting list
 * once, provided it is not null.
 */
package app.lock.module;

import app.lock.bean.CommLockInfo;

import java.util.List;

public final class AppListSource implements io.reactivex.ObservableOnSubscribe {
    private final InstalledAppsLoader loader;

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        List<CommLockInfo> lockInfos = this.loader.loadApps();
        if (lockInfos != null) {
            emitter.onNext(lockInfos);
        }

    }

    public AppListSource(InstalledAppsLoader loader) {
        this.loader = loader;
    }

}
