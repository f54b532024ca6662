/*
 * Takes a freshly loaded folder list and replaces the activity's list with it, registering each
 * folder with FileManager. Then it sorts the list, picks the layout manager and refreshes the
 * adapter.
 */
package com.lzx.lock.module.main;

import app.lock.bean.FileDirectory;
import app.lock.module.FileManager;

import java.util.List;

/**
 * Shows the loaded folders, sorted, and gives them to the folder pickers through FileManager.
 */
final class FileListCallback {
    private final MainFileActivity activity;

    FileListCallback(MainFileActivity activity) {
        this.activity = activity;
    }

    void accept(List<FileDirectory> directories) {
        activity.fileList.clear();
        activity.fileList.addAll(directories);
        for (FileDirectory directory : directories) {
            FileManager.getInstance().addDirectory(directory);
        }
        // Sorting and the layout choice come before notifyDataSetChanged, so the adapter draws the
        // final order in one pass.
        activity.sortFiles();
        activity.updateLayoutManager();
        activity.adapter.notifyDataSetChanged();
    }
}
