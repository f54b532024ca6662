/*
 * Carries out the action menu of FileInfoActivity on the entries of fileInfos whose isSelect is
 * set. It covers details for exactly one item, sharing, moving to another folder, moving to the
 * recycle bin after confirmation, and restoring files to their original place. The right menu
 * button opens the add-files dialog, which is built once and kept on the activity. Move and delete
 * only open dialogs whose listeners get this callback and finish the work; restore runs here
 * directly. Hiding the menu unmarks every selected entry and then tells the activity through
 * onSelectionCleared.
 */
package app.lock.module.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.bean.FileInfoDao;
import app.lock.data.FileLockRepository;
import app.lock.module.FileManager;
import app.lock.module.MediaPicker;
import app.lock.pp.R;
import app.lock.utils.FileUriUtils;
import app.lock.utils.ToastUtils;
import app.lock.widget.DeleteFileDialog;
import app.lock.widget.FileDetailDialog;
import app.lock.widget.FileDirMenuDialog;
import app.lock.widget.FileInfoMenu;
import app.lock.widget.ListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

final class FileInfoMenuCallback extends FileInfoMenu.NoOpFileInfoCallback {

    final FileInfoActivity activity;
    private MediaPicker fileHelper;

    FileInfoMenuCallback(FileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetailClick() {
        // Details appear only when exactly one item is selected; with 0 or 2 or more the click is
        // ignored.
        if (activity.selectedCount != 1) {
            return;
        }

        // Shows the first selected entry, which is the only one while selectedCount is 1.
        Iterator<FileInfo> iterator = activity.fileInfos.iterator();
        while (iterator.hasNext()) {
            FileInfo fileInfo = iterator.next();
            if (fileInfo.isSelect) {
                new FileDetailDialog(activity.mContext).show(fileInfo);
                return;
            }
        }
    }

    @Override
    public boolean onRightMenuClick(View view) {
        super.onRightMenuClick(view);
        // The dialog and its listener are created on the first click only and reused after that,
        // since both live on the activity.
        if (activity.actionDialog == null) {
            fileHelper = new MediaPicker();
            activity.actionDialog = new FileDirMenuDialog(activity.mContext);
            activity.actionDialog.listener = new FileInfoAddListener(this);
        }
        // A click while the dialog is already open is reported as handled without showing it
        // again.
        if (activity.actionDialog.isShowing()) {
            return true;
        }
        activity.actionDialog.show();
        return true;
    }

    @Override
    public void onShareClick() {
        if (activity.selectedCount == 0) {
            return;
        }

        try {
            ArrayList<Uri> uris = new ArrayList<>();
            ListIterator<FileInfo> iterator = activity.fileInfos.listIterator();
            while (iterator.hasNext()) {
                FileInfo fileInfo = iterator.next();
                if (!fileInfo.isSelect) {
                    continue;
                }
                Uri uriForFile = FileUriUtils.getFileUri(activity.mContext, new File(fileInfo.filePath));
                // Entries with no URI are left out, so the chooser can get fewer streams than
                // selectedCount. The intent is still sent even if the list ends up empty.
                if (uriForFile != null) {
                    uris.add(uriForFile);
                }
            }
            Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // The wildcard MIME type lets the chooser offer receivers for mixed file types.
            shareIntent.setType("*/*");
            activity.startActivity(Intent.createChooser(shareIntent, "Share File"));
        } catch (Exception e) {
            // Any exception while building URIs or starting the chooser ends in a short toast.
            ToastUtils.showShort("share failed");
        }
    }

    @Override
    public void onMoveClick() {
        if (activity.selectedCount == 0) {
            return;
        }
        // If directories is null, the dialog lists only the create-new-folder entry.
        List<FileDirectory> fileDirectories = FileManager.getInstance().directories;
        ListDialog listDialog = new ListDialog(activity.mContext);
        listDialog.itemListener = new FileInfoMoveListener(this);
        listDialog.show();
        listDialog.setTitle(activity.mContext.getString(R.string.move_to_other_folder));

        if (fileDirectories != null) {
            for (FileDirectory dir : fileDirectories) {
                // The folder currently shown is left out, so files are never offered a move to
                // where they already are.
                if (!activity.dirName.equals(dir.dirName)) {
                    listDialog.addItem(new ListDialog.ListItem(dir.dirName));
                }
            }
        }

        ListDialog.ListItem newListItem = new ListDialog.ListItem(activity.getString(R.string.create_new_folder));
        // Marks the entry that creates a new folder
        newListItem.selected = true;
        listDialog.addItem(newListItem);
        // Items are added after show(), so the adapter is told to redraw once all entries are in.
        listDialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick() {
        if (activity.selectedCount == 0) {
            return;
        }

        // Confirming goes to FileInfoRestoreListener, which flags the selected files as recycled.
        DeleteFileDialog deleteFileDialog = new DeleteFileDialog(activity.mContext);
        deleteFileDialog.listener = new FileInfoRestoreListener(this);
        deleteFileDialog.show();
    }

    @Override
    public void onUnbinderAllClick() {
        if (activity.selectedCount == 0) {
            return;
        }

        // ListIterator lets selected entries be removed during the walk without a
        // ConcurrentModificationException.
        ListIterator<FileInfo> iterator = activity.fileInfos.listIterator();
        while (iterator.hasNext()) {
            FileInfo fileInfo = iterator.next();
            if (fileInfo.isSelect) {
                // For each selected file, the database row is deleted, its folder's count is
                // lowered, the file is moved back by restoreFile, and the entry leaves the list.
                FileManager instance = FileManager.getInstance();
                FileLockRepository fileLockRepository = instance.dao;

                FileInfoDao fileInfoDao = fileLockRepository.daoSession.fileInfoDao;
                fileInfoDao.delete(fileInfo);

                FileDirectoryDao fileDirectoryDao = fileLockRepository.daoSession.fileDirectoryDao;
                // Without a directory row named after dirName the file is still put back.
                FileDirectory dir = fileDirectoryDao.queryBuilder()
                        .where(FileDirectoryDao.Properties.DirName.eq(fileInfo.dirName))
                        .unique();
                if (dir != null) {
                    // The count drops by one per restored file; two restored files from a folder
                    // at 5 leave it at 3.
                    dir.dirFileCount--;
                    fileDirectoryDao.update(dir);
                }

                FileManager.getInstance().restoreFile(fileInfo);
                iterator.remove();
            }
        }
        // The whole list is redrawn because several positions may have gone.
        activity.adapter.notifyDataSetChanged();
        activity.refreshAfterRemove();
    }

    @Override
    public void onMenuHidden() {
        // With nothing selected, the activity is not notified.
        if (activity.selectedCount == 0) {
            return;
        }
        try {
            int size = activity.fileInfos.size();
            // Each selected entry is unmarked and its row redrawn by index. Reading size once
            // works because nothing is removed in this loop.
            for (int index = 0; index < size; index++) {
                FileInfo fileInfo = activity.fileInfos.get(index);
                if (fileInfo.isSelect) {
                    fileInfo.isSelect = false;
                    activity.adapter.notifyItemChanged(index);
                }
            }
        } catch (Exception e) {
        } finally {
            // Because it sits in finally, onSelectionCleared runs even if the loop throws.
            this.activity.onSelectionCleared();
        }
    }
}
