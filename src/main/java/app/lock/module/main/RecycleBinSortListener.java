package app.lock.module.main;

import app.lock.base.AppConstants;
import app.lock.utils.PreferenceHelper;
import app.lock.widget.SortPopupWindow;

/**
 * Sort selection listener for the recycle bin file list.
 * Stores the sort choice under the recycle bin's own preference key.
 */
final class RecycleBinSortListener implements SortPopupWindow.OnSortSelectedListener {

    private final RecycleBinFileInfoActivity activity;

    RecycleBinSortListener(RecycleBinFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortChanged(int newSort) {
        // Stored in preferences first, so the chosen order outlasts this screen.
        PreferenceHelper.getInstance().setInt(AppConstants.RECYCLE_BIN_SORT_KEY, newSort);
        activity.sortFiles();
    }
}
