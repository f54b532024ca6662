/*
 * Passes a folder picked in a list dialog to FileInfoActivity.onFolderChosen, together with the
 * file fixed when this listener was built.
 */
package app.lock.module.main;

import java.io.File;

import app.lock.widget.ListDialog;

final class FileInfoFolderListener implements ListDialog.OnListItemSelectedListener {

    private final FileInfoActivity activity;
    /**
     * Each listener instance is tied to one file, so a new one is needed per file.
     */
    private final File file;

    FileInfoFolderListener(FileInfoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onItemSelected(ListDialog.ListItem item, int index) {
        activity.onFolderChosen(file, item);
    }
}
