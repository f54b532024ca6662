/*
 * Passes the item picked in a folder list dialog to SelectInfoActivity.onFolderSelected; the
 * position is not used.
 */
package app.lock.module.main;

import app.lock.widget.ListDialog;

final class SelectInfoPickListener implements ListDialog.OnListItemSelectedListener {

    private final SelectInfoActivity activity;

    SelectInfoPickListener(SelectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ListDialog.ListItem item, int index) {
        activity.onFolderSelected(item);
    }
}
