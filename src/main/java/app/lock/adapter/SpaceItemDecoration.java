/*
 * Adds spacing around RecyclerView items by filling the offsets rect for each child. A list layout
 * pads every side but gives a top only to the first item, while grid layouts split each gap across
 * columns so every column ends up the same width. The constructor picks grid mode with outer edges
 * and no headers, and the span count is read from the layout manager on each call.
 */
package app.lock.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * recyclerview divider item
 *
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int headerCount;
    private boolean includeEdge;
    private int spanCount;
    private int layoutType;

    public SpaceItemDecoration(int space) {
        this.space = space;
        headerCount = 0;
        includeEdge = true;
        layoutType = 1;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (layoutType) {
            case 0:
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
                // Add top margin only for the first item to avoid double space between items
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = space;
                } else {
                    outRect.top = 0;
                }
                break;
            case 1:
                // Requires a GridLayoutManager here; any other manager makes the cast throw.
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                setGridOffsets(outRect, view, parent);
                break;
            case 2:
                spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                setGridOffsets(outRect, view, parent);
                break;
        }
    }

    private void setGridOffsets(
            Rect outRect, View view, RecyclerView parent) {
        // pos counts from the first non-header item, so a header sits at pos -headerCount.
        int pos = parent.getChildAdapterPosition(view) - headerCount;
        int column;
        if (headerCount != 0 && pos == -headerCount) {// header
            return;
        }
        column = pos % spanCount;
        if (includeEdge) {
            // For space 30 and 3 columns, left/right come out as 30/10, 20/20 and 10/30, so each
            // inner gap is 30 and both outer edges are 30.
            outRect.left = space - space * column / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (pos < spanCount) { // top edge
                outRect.top = space;
            }
            outRect.bottom = space; // item bottom
        } else {
            // Without edges the same 3-column case gives 0/20, 10/10 and 20/0: inner gaps of 30,
            // nothing at the outside, and top space only from the second row on.
            outRect.left = space * column / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (pos >= spanCount) {
                outRect.top = space; // item top
            }
        }
    }
}
