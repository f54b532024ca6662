/*
 * When DeleteFileDialog is confirmed, moves the image open in ShowImageActivity into the recycle
 * bin. The row is reloaded by id, flagged isRecycle and unselected, and its folder count drops by
 * one. The SelectFile is then posted as a sticky event and the screen closes.
 */
package app.lock.module.main;

import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.bean.FileInfoDao;
import app.lock.data.FileLockRepository;
import app.lock.module.FileManager;
import app.lock.widget.DeleteFileDialog;

final class ShowImageRestoreListener implements DeleteFileDialog.OnDeleteConfirmListener {

    private final ShowImageActivity activity;

    ShowImageRestoreListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ShowImageActivity imageActivity = this.activity;
        FileManager instance = FileManager.getInstance();
        FileLockRepository fileRepository = instance.dao;

        FileInfo fileInfo = fileRepository.getFileInfoById(imageActivity.selectFile.fileInfoID);

        // If no row matches the id, nothing in the database changes, yet the event is still posted
        // and the screen closes.
        if (fileInfo != null) {

            FileInfoDao fileInfoDao = fileRepository.daoSession.fileInfoDao;

            fileInfo.isRecycle = true;
            fileInfo.isSelect = false;

            fileInfoDao.update(fileInfo);
            FileDirectoryDao fileDirectoryDao = fileRepository.daoSession.fileDirectoryDao;
            // Expects a directory row for dirName to exist. The first match loses one from its
            // count, so 3 becomes 2.
            FileDirectory dir = fileDirectoryDao.queryBuilder()
                    .where(FileDirectoryDao.Properties.DirName.eq(fileInfo.dirName))
                    .listIterator().next();
            dir.dirFileCount--;
            fileDirectoryDao.update(dir);
        }
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(imageActivity.selectFile);
        imageActivity.finish();
    }
}
