package com.lzx.lock.module.main;

import app.lock.widget.ListDialog;

import java.io.File;

/**
 * Hides the file picked earlier in the folder chosen in the dialog.
 */
final class FolderChoiceListener implements ListDialog.OnListItemSelectedListener {
    private final MainFileActivity activity;
    private final File file;

    FolderChoiceListener(MainFileActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onItemSelected(ListDialog.ListItem item, int pos) {
        activity.moveFileToDir(file, item);
    }
}
