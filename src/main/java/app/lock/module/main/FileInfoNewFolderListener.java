/*
 * Creates the folder named in DirDialog and moves the selected files into it. The directory is
 * built, saved, added to FileManager's list, and given a matching directory on disk under the
 * hidden path before the move. After the move and hiding the menu, the folder name is posted on
 * EventBus.
 */
package app.lock.module.main;

import app.lock.bean.FileDirectory;
import app.lock.module.FileManager;
import app.lock.utils.MediaFileUtils;
import app.lock.widget.DirDialog;

import java.io.File;

final class FileInfoNewFolderListener implements DirDialog.DirDialogListener {

    private final FileInfoMenuCallback menu;

    FileInfoNewFolderListener(FileInfoMenuCallback menu) {
        this.menu = menu;
    }

    @Override
    public void onFolderNamed(String dirName) {
        FileInfoMenuCallback callback = this.menu;

        FileDirectory fileDirectory = FileManager.getInstance().createDirectory(dirName);
        FileManager.getInstance().saveDirectory(fileDirectory);
        FileManager.getInstance().addDirectory(fileDirectory);

        MediaFileUtils.ensureDirectory(
                new File(MediaFileUtils.getHiddenDirPath(callback.activity.mContext), fileDirectory.dirName));

        callback.activity.moveSelectedFiles(dirName);
        callback.activity.infoMenu.hideInfoMenu();

        // Posted as a plain String event, so String subscribers of the default bus receive it.
        org.greenrobot.eventbus.EventBus.getDefault().post(fileDirectory.dirName);
    }
}
