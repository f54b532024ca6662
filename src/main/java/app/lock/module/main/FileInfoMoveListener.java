/*
 * Handles a pick in the move-to-folder list. The entry flagged selected stands for creating a new
 * folder and opens DirDialog. Any other entry moves the selected files to the folder named by its
 * title and hides the menu.
 */
package app.lock.module.main;

import app.lock.widget.DirDialog;
import app.lock.widget.ListDialog;

final class FileInfoMoveListener implements ListDialog.OnListItemSelectedListener {

    private final FileInfoMenuCallback menu;

    FileInfoMoveListener(FileInfoMenuCallback menu) {
        this.menu = menu;
    }

    @Override
    public void onItemSelected(ListDialog.ListItem item, int index) {
        FileInfoMenuCallback callback = this.menu;
        // Only the create-new-folder entry has selected set, which is why that flag identifies it.
        if (item.selected) {
            DirDialog dirDialog = new DirDialog(callback.activity.mContext);
            dirDialog.listener = new FileInfoNewFolderListener(callback);
            dirDialog.show();
            return;
        }
        callback.activity.moveSelectedFiles(item.title);
        callback.activity.infoMenu.hideInfoMenu();
    }
}
