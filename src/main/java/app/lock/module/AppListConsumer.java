/*
 * An RxJava consumer that stores each received list in the loader's public apps field, replacing
 * whatever list was there.
 */
package app.lock.module;

import java.util.List;

public final class AppListConsumer implements io.reactivex.functions.Consumer {
    private final InstalledAppsLoader loader;

    @Override
    public final void accept(Object t) {
        loader.apps = (List) t;
    }

    public AppListConsumer(InstalledAppsLoader loader) {
        this.loader = loader;
    }

}
