/*
 * Consumer side of the app-list stream built by AppListSource: it pushes each emitted section into
 * MainAppView's title, backing list and adapter.
 */
package app.lock.widget;

import app.lock.pp.R;

/**
 * Receives each AppSection. isSystem updates the system-app list, otherwise the installed list.
 * Titles read locked/total, e.g. "(3/12)".
 */
final class UpdateAppListConsumer implements io.reactivex.functions.Consumer {
    final MainAppView view;

    UpdateAppListConsumer(MainAppView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object t) throws Exception {
        MainAppView.AppSection section = (MainAppView.AppSection) t;
        // The locked counts are read from the view, where AppListSource sets them before emitting
        // either section, so they match the lists shown here.
        if (section.isSystem) {
            this.view.setSystemTitle(this.view.context.getString(R.string.system_app) + "(" + this.view.systemLockedCount + "/" + section.apps.size() + ")");
            // The view's list is cleared and refilled rather than replaced, then handed to the
            // adapter, so the adapter keeps receiving the same list object.
            this.view.systemApps.clear();
            this.view.systemApps.addAll(section.apps);
            this.view.systemAdapter.setItems(this.view.systemApps);
            return;
        }
        this.view.setInstalledTitle(this.view.context.getString(R.string.third_app) + "(" + this.view.installedLockedCount + "/" + section.apps.size() + ")");
        this.view.installedApps.clear();
        this.view.installedApps.addAll(section.apps);
        this.view.installedAdapter.setItems(this.view.installedApps);
    }
}
