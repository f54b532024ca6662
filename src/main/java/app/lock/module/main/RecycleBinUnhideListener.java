/*
 * Applies the choice from the recycle bin's unhide dialog to every selected entry of fileList.
 * Returning a file to the hidden folders keeps its row, clears isRecycle, revives a deleted folder
 * and counts the file there again. Restoring to the original location moves the file with
 * restoreFile and deletes its row. Either way the entries leave the list, selectedCount becomes
 * zero and the menu hides.
 */
package app.lock.module.main;

import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.bean.FileInfoDao;
import app.lock.data.FileLockRepository;
import app.lock.module.FileManager;
import app.lock.widget.ListDialog;

import java.util.ListIterator;

/**
 * Listener for the "unhide" list dialog in the recycle bin view.
 * Index 1 = back to the hidden files, any other index = restore to the original location.
 */
final class RecycleBinUnhideListener implements ListDialog.OnListItemSelectedListener {

    private final RecycleBinMenu recycleBinMenu;

    RecycleBinUnhideListener(RecycleBinMenu recycleBinMenu) {
        this.recycleBinMenu = recycleBinMenu;
    }

    @Override
    public void onItemSelected(ListDialog.ListItem item, int position) {
        if (position == 1) {
            // Take the file out of the recycle bin and count it in its folder again
            ListIterator<FileInfo> iterator = recycleBinMenu.activity.fileList.listIterator();
            while (iterator.hasNext()) {
                FileInfo fileInfo = iterator.next();
                if (fileInfo.isSelect) {
                    // Each selected row is unflagged, unselected and saved before its folder is
                    // updated.
                    FileLockRepository fileRepository = FileManager.getInstance().dao;
                    FileInfoDao fileInfoDao = fileRepository.daoSession.fileInfoDao;
                    fileInfo.isRecycle = false;
                    fileInfo.isSelect = false;
                    fileInfoDao.update(fileInfo);
                    // Expects a directory row named after the file's dirName to exist; the first
                    // match is used.
                    FileDirectory dir = fileRepository.daoSession.fileDirectoryDao.queryBuilder()
                            .where(FileDirectoryDao.Properties.DirName.eq(fileInfo.dirName))
                            .listIterator().next();
                    // A folder marked isDelete loses that mark before its count goes up, so a
                    // deleted folder at 0 becomes a live folder holding 1.
                    if (dir.isDelete) {
                        dir.isDelete = false;
                    }
                    dir.dirFileCount++;
                    fileRepository.daoSession.fileDirectoryDao.update(dir);
                    iterator.remove();
                }
            }
            recycleBinMenu.activity.adapter.notifyDataSetChanged();
        } else {
            // Move to original (system) location
            ListIterator<FileInfo> iterator = recycleBinMenu.activity.fileList.listIterator();
            while (iterator.hasNext()) {
                FileInfo fileInfo = iterator.next();
                if (fileInfo.isSelect) {
                    // The file is restored before its row is deleted.
                    FileManager.getInstance().restoreFile(fileInfo);
                    FileManager.getInstance().dao.deleteFileInfo(fileInfo);
                    iterator.remove();
                }
            }
            recycleBinMenu.activity.adapter.notifyDataSetChanged();
        }
        // Every selected entry was removed above, so the count is set to zero and the menu is
        // hidden for both choices.
        recycleBinMenu.activity.selectedCount = 0;
        recycleBinMenu.activity.fileInfoMenu.hideInfoMenu();
    }
}
