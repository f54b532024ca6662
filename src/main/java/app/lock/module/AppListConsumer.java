package app.lock.module;

import java.util.List;

public final class AppListConsumer implements io.reactivex.functions.Consumer {
    private final InstalledAppsLoader loader;

    @Override
    public final void accept(Object t) {
        List list = (List) t;
        new StringBuilder("loadApp() called over ").append(list.size());
        loader.apps = list;
    }

    public AppListConsumer(InstalledAppsLoader loader) {
        this.loader = loader;
    }

}
