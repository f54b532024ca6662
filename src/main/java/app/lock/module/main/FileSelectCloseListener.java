/*
 * Click listener that closes FileSelectActivity by calling finish on it, whichever view was
 * clicked.
 */
package app.lock.module.main;

import android.view.View;

final class FileSelectCloseListener implements View.OnClickListener {

    private final FileSelectActivity activity;

    FileSelectCloseListener(FileSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
