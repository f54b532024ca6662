package com.lzx.lock.module.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Hides the add button while the folders scroll down and brings it back when they scroll up.
 */
final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final MainFileActivity activity;

    RecyclerScrollListener(MainFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean visible = activity.actionButton.getVisibility() == View.VISIBLE;
        if (dy > 0 && visible) {
            MainFileActivity.animateActionButton(activity, false);
        } else if (dy < 0 && !visible) {
            MainFileActivity.animateActionButton(activity, true);
        }
    }
}
