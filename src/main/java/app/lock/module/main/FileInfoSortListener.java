/*
 * Saves the chosen sort value under FILE_SORT_KEY in preferences. It then has FileInfoActivity
 * re-sort its list and the adapter redraw every row.
 */
package app.lock.module.main;

import app.lock.base.AppConstants;
import app.lock.utils.PreferenceHelper;
import app.lock.widget.SortPopupWindow;

final class FileInfoSortListener implements SortPopupWindow.OnSortSelectedListener {

    private final FileInfoActivity activity;

    FileInfoSortListener(FileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortChanged(int newSort) {
        FileInfoActivity infoActivity = this.activity;
        // The preference is written before sortFiles runs.
        PreferenceHelper.getInstance().setInt(AppConstants.FILE_SORT_KEY, newSort);
        infoActivity.sortFiles();
        infoActivity.adapter.notifyDataSetChanged();
    }
}
