package app.lock.module.main;

import app.lock.module.MediaPicker;
import app.lock.widget.FileDirMenuDialog;

/**
 * Starts each way of adding files. The field named activity holds the menu callback, and
 * activity.activity is the screen itself.
 */
final class FileInfoAddListener implements FileDirMenuDialog.MenuActionListener {

    final FileInfoMenuCallback activity;

    FileInfoAddListener(FileInfoMenuCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onImage() {
        // Same start call as onVideo, with a different label.
        FileSelectActivity.start(activity.activity.mContext, "Add Images");
    }

    @Override
    public void onVideo() {
        FileSelectActivity.start(activity.activity.mContext, "Add Videos");
    }

    @Override
    public void onAudio() {
        MediaPicker.startAudioPicker(activity.activity);
    }

    @Override
    public void onTakeImage() {
        // Keeps the File from startImageCapture on the activity for later use.
        activity.activity.cameraFile = MediaPicker.startImageCapture(activity.activity);
    }

    @Override
    public void onTakeVideo() {
        MediaPicker.startVideoCapture(activity.activity);
    }

    @Override
    public void onAddFile() {
        MediaPicker.startFilePicker(activity.activity);
    }
}
