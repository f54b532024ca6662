/*
 * Routes each choice of the folder screen's add menu. Image and video choices open
 * FileSelectActivity with a title string; the other choices hand the activity to MediaPicker.
 */
package com.lzx.lock.module.main;

import app.lock.module.MediaPicker;
import app.lock.module.main.FileSelectActivity;
import app.lock.widget.FileDirMenuDialog;

/**
 * Starts each way of adding files from the folder screen.
 */
final class MenuItemListener implements FileDirMenuDialog.MenuActionListener {
    private final MainFileActivity activity;

    MenuItemListener(MainFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImage() {
        FileSelectActivity.start(activity, "Add Images");
    }

    @Override
    public void onVideo() {
        FileSelectActivity.start(activity, "Add Videos");
    }

    @Override
    public void onAudio() {
        MediaPicker.startAudioPicker(activity);
    }

    @Override
    public void onTakeImage() {
        // Only image capture returns a value, which is kept in activity.cameraFile; video capture
        // stores nothing here.
        activity.cameraFile = MediaPicker.startImageCapture(activity);
    }

    @Override
    public void onTakeVideo() {
        MediaPicker.startVideoCapture(activity);
    }

    @Override
    public void onAddFile() {
        MediaPicker.startFilePicker(activity);
    }
}
