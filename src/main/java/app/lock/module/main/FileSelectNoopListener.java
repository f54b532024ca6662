package app.lock.module.main;

import app.lock.widget.HintDialog;

/**
 * Confirm listener for the hint dialog in FileSelectActivity; confirming does nothing.
 */
final class FileSelectNoopListener implements HintDialog.HintDialogListener {

    /**
     * Holds the activity that shows the hint dialog; onConfirm does not use it.
     */
    final FileSelectActivity activity;

    FileSelectNoopListener(FileSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Nothing to do on confirm.
    }
}
