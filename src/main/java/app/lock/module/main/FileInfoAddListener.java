/*
 * Routes each choice in the add-files menu dialog to a screen or a picker. The image and video
 * choices open FileSelectActivity with a title string. The audio, capture and generic-file choices
 * go through MediaPicker, using the FileInfoActivity that the menu callback holds.
 */
package app.lock.module.main;

import app.lock.module.MediaPicker;
import app.lock.widget.FileDirMenuDialog;

/**
 * Starts each way of adding files. menu.activity is the screen itself.
 */
final class FileInfoAddListener implements FileDirMenuDialog.MenuActionListener {

    final FileInfoMenuCallback menu;

    FileInfoAddListener(FileInfoMenuCallback menu) {
        this.menu = menu;
    }

    @Override
    public void onImage() {
        FileSelectActivity.start(menu.activity.mContext, "Add Images");
    }

    @Override
    public void onVideo() {
        FileSelectActivity.start(menu.activity.mContext, "Add Videos");
    }

    @Override
    public void onAudio() {
        MediaPicker.startAudioPicker(menu.activity);
    }

    @Override
    public void onTakeImage() {
        // Only the image capture keeps a result: whatever startImageCapture returns is stored in
        // cameraFile on the activity.
        menu.activity.cameraFile = MediaPicker.startImageCapture(menu.activity);
    }

    @Override
    public void onTakeVideo() {
        MediaPicker.startVideoCapture(menu.activity);
    }

    @Override
    public void onAddFile() {
        MediaPicker.startFilePicker(menu.activity);
    }
}
