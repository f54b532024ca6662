/*
 * Handles a pick in the sort popup for the main file activity, whose folder list and adapter it
 * drives.
 */
package com.lzx.lock.module.main;

import app.lock.base.AppConstants;
import app.lock.utils.PreferenceHelper;
import app.lock.widget.SortPopupWindow;

/**
 * Saves the folder sort choice under DIR_SORT_KEY, re-sorts and redraws.
 */
final class SortListener implements SortPopupWindow.OnSortSelectedListener {
    private final MainFileActivity activity;

    SortListener(MainFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortChanged(int type) {
        PreferenceHelper.getInstance().setInt(AppConstants.DIR_SORT_KEY, type);
        activity.sortFiles();
        // The adapter is told only after sortFiles has run, so the rows it rebinds show the new
        // order.
        activity.adapter.notifyDataSetChanged();
    }
}
