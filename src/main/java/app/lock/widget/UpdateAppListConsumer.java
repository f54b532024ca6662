package app.lock.widget;

import app.lock.pp.R;

/**
 * Receives each AppSection. showAll updates the third list, otherwise the system list. Titles read
 * locked/total, e.g. "(3/12)".
 */
final class UpdateAppListConsumer implements io.reactivex.functions.Consumer {
    final MainAppView view;

    UpdateAppListConsumer(MainAppView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object t) throws Exception {
        MainAppView.AppSection section = (MainAppView.AppSection) t;
        if (section.showAll) {
            this.view.setThirdTitle(this.view.context.getString(R.string.system_app) + "(" + this.view.thirdAnimOffset + "/" + section.apps.size() + ")");
            // The view's own list is refilled before being handed to the adapter.
            this.view.thirdApps.clear();
            this.view.thirdApps.addAll(section.apps);
            this.view.thirdAdapter.setItems(this.view.thirdApps);
            return;
        }
        this.view.setSysTitle(this.view.context.getString(R.string.third_app) + "(" + this.view.sysAnimOffset + "/" + section.apps.size() + ")");
        this.view.systemApps.clear();
        this.view.systemApps.addAll(section.apps);
        this.view.systemAdapter.setItems(this.view.systemApps);
    }
}
