/*
 * When DeleteFileDialog is confirmed, moves each selected file of FileInfoActivity into the
 * recycle bin. Its row is flagged isRecycle and unselected, its folder's count is lowered, and the
 * entry leaves the visible list. Then the list is redrawn, the activity refreshes, and the menu
 * hides.
 */
package app.lock.module.main;

import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.bean.FileInfoDao;
import app.lock.data.FileLockRepository;
import app.lock.module.FileManager;
import app.lock.widget.DeleteFileDialog;

import java.util.ListIterator;

final class FileInfoRestoreListener implements DeleteFileDialog.OnDeleteConfirmListener {

    private final FileInfoMenuCallback menu;

    FileInfoRestoreListener(FileInfoMenuCallback menu) {
        this.menu = menu;
    }

    @Override
    public void onConfirm() {
        FileInfoMenuCallback callback = this.menu;

        ListIterator<FileInfo> iterator = callback.activity.fileInfos.listIterator();
        while (iterator.hasNext()) {
            FileInfo fileInfo = iterator.next();
            if (fileInfo.isSelect) {
                FileManager instance = FileManager.getInstance();
                FileLockRepository fileRepository = instance.dao;

                // The row stays in the database and only the flag changes;
                // RecycleBinUnhideListener can clear the flag again.
                fileInfo.isRecycle = true;
                // isSelect is cleared before the update so the stored row is not saved as
                // selected.
                fileInfo.isSelect = false;
                FileInfoDao fileInfoDao = fileRepository.daoSession.fileInfoDao;
                fileInfoDao.update(fileInfo);

                FileDirectoryDao fileDirectoryDao = fileRepository.daoSession.fileDirectoryDao;
                // Expects a directory row named after the file's dirName to exist; the first match
                // is used.
                FileDirectory dir = fileDirectoryDao.queryBuilder()
                        .where(FileDirectoryDao.Properties.DirName.eq(fileInfo.dirName))
                        .listIterator().next();
                // Lowers the count by one per recycled file; a folder at 3 with two files recycled
                // ends at 1.
                dir.dirFileCount--;
                fileDirectoryDao.update(dir);

                iterator.remove();
            }
        }
        callback.activity.adapter.notifyDataSetChanged();
        callback.activity.refreshAfterRemove();
        callback.activity.infoMenu.hideInfoMenu();
    }
}
