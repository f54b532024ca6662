/*
 * Applies the unhide choice to the image open in ShowImageActivity. Index 1 reloads the row by id
 * and returns it to the hidden folders. It unflags the row and counts it in its folder again. Any
 * other index restores the file to its original path and deletes its row. Both paths post the
 * SelectFile as a sticky event and finish the activity.
 */
package app.lock.module.main;

import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.bean.FileInfoDao;
import app.lock.data.FileLockRepository;
import app.lock.module.FileManager;
import app.lock.widget.ListDialog;

final class ShowImageMoveListener implements ListDialog.OnListItemSelectedListener {

    private final ShowImageActivity activity;

    ShowImageMoveListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ListDialog.ListItem item, int index) {
        ShowImageActivity imageActivity = this.activity;
        if (index == 1) {
            FileManager instance = FileManager.getInstance();
            FileLockRepository fileRepository = instance.dao;
            FileInfo fileInfo = fileRepository.getFileInfoById(imageActivity.selectFile.fileInfoID);
            // If no row matches the id, the database is left as it is, but the sticky post and
            // finish still happen.
            if (fileInfo != null) {
                FileInfoDao fileInfoDao = fileRepository.daoSession.fileInfoDao;
                fileInfo.isRecycle = false;
                fileInfo.isSelect = false;
                fileInfoDao.update(fileInfo);
                // Expects a directory row named after the file's dirName; the first match is used.
                FileDirectory dir = fileRepository.daoSession.fileDirectoryDao.queryBuilder()
                        .where(FileDirectoryDao.Properties.DirName.eq(fileInfo.dirName))
                        .listIterator().next();
                // A folder marked isDelete is revived before its count rises by one.
                if (dir.isDelete) {
                    dir.isDelete = false;
                }
                dir.dirFileCount++;
                fileRepository.daoSession.fileDirectoryDao.update(dir);
            }
        } else {
            // restoreFile needs the hidden path and the original one.
            FileInfo fileInfo = new FileInfo();
            fileInfo.filePath = imageActivity.selectFile.filePath;
            fileInfo.originalFilePath = imageActivity.selectFile.originalPath;
            FileManager.getInstance().restoreFile(fileInfo);
            // The row is deleted only after restoreFile has run.
            FileManager.getInstance().dao.deleteFileById(imageActivity.selectFile.fileInfoID);
        }
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(imageActivity.selectFile);
        imageActivity.finish();
    }
}
