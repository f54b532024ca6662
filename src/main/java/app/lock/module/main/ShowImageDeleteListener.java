/*
 * When confirmed, permanently deletes the image open in ShowImageActivity. It removes the row by
 * fileInfoID and deletes the file. It then posts the SelectFile as a sticky EventBus event and
 * closes the screen.
 */
package app.lock.module.main;

import app.lock.bean.FileInfo;
import app.lock.module.FileManager;
import app.lock.widget.HintDialog;

final class ShowImageDeleteListener implements HintDialog.HintDialogListener {

    private final ShowImageActivity activity;

    ShowImageDeleteListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        FileManager instance = FileManager.getInstance();
        instance.dao.deleteFileById(activity.selectFile.fileInfoID);
        // Only filePath is filled in on this new FileInfo; every other field keeps its default.
        FileInfo fileInfo = new FileInfo();
        fileInfo.filePath = activity.selectFile.filePath;
        instance.deleteFile(fileInfo);
        // A sticky post stays on the bus, so a subscriber that registers after this screen
        // finishes still receives it.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(activity.selectFile);
        activity.finish();
    }
}
