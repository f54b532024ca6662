/*
 * Item callback for the folder list: a tap opens FileInfoActivity for the folder's name, and a
 * long press does nothing.
 */
package com.lzx.lock.module.main;

import app.lock.bean.FileDirectory;
import app.lock.module.main.FileInfoActivity;
import app.lock.pattern.ItemCallback;

/**
 * A tap on a folder opens its files.
 */
final class FileItemListener implements ItemCallback {
    private final MainFileActivity activity;

    FileItemListener(MainFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // The item must be a FileDirectory, or this cast throws ClassCastException.
        FileInfoActivity.launch(activity, ((FileDirectory) o).dirName);
    }

    @Override
    public void onItemLongClick(Object o, int position) {
    }
}
