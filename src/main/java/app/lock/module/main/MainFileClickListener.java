/*
 * Clicks on the watched view close the tip by passing the stored view, not the clicked one, to
 * MainFileFragment.dismissTip.
 */
package app.lock.module.main;

import android.view.View;

final class MainFileClickListener implements View.OnClickListener {
    private final View view;

    MainFileClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        MainFileFragment.dismissTip(view);
    }
}
