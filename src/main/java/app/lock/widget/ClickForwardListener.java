package app.lock.widget;

import android.view.View;

/**
 * Routes a click to installedTitle, so this view shares that header's click behavior.
 */
final class ClickForwardListener implements View.OnClickListener {
    private final MainAppView appView;

    ClickForwardListener(MainAppView mainAppView) {
        this.appView = mainAppView;
    }

    @Override
    public final void onClick(View v) {
        this.appView.installedTitle.callOnClick();
    }
}
