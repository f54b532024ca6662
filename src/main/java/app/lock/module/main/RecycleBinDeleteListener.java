/*
 * Permanently removes every selected file on the recycle bin screen. Its database row goes through
 * the repository, the file through FileManager, and the entry leaves fileList. Afterwards the list
 * is redrawn, selectedCount is set to zero, and the menu hides.
 */
package app.lock.module.main;

import app.lock.bean.FileInfo;
import app.lock.module.FileManager;
import app.lock.widget.HintDialog;

import java.util.ListIterator;

/**
 * Confirms permanent deletion of the selected recycle bin files.
 */
final class RecycleBinDeleteListener implements HintDialog.HintDialogListener {

    private final RecycleBinMenu recycleBinMenu;

    RecycleBinDeleteListener(RecycleBinMenu recycleBinMenu) {
        this.recycleBinMenu = recycleBinMenu;
    }

    @Override
    public void onConfirm() {
        ListIterator<FileInfo> iterator = recycleBinMenu.activity.fileList.listIterator();
        while (iterator.hasNext()) {
            FileInfo fileInfo = iterator.next();
            if (fileInfo.isSelect) {
                // Row and file are both removed for each selected entry before it leaves the list.
                FileManager.getInstance().dao.deleteFileInfo(fileInfo);
                FileManager.getInstance().deleteFile(fileInfo);
                iterator.remove();
            }
        }
        recycleBinMenu.activity.adapter.notifyDataSetChanged();
        // Every removed entry was a selected one, so after the loop no selection is left and the
        // count is set to zero directly.
        recycleBinMenu.activity.selectedCount = 0;
        recycleBinMenu.activity.fileInfoMenu.hideInfoMenu();
    }
}
