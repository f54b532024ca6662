/*
 * Toggles the tapped SelectFile in SelectInfoActivity's list and moves selectedCount by one. It
 * then reports the new count through updateCount and redraws every row.
 */
package app.lock.module.main;

import android.view.View;
import android.widget.AdapterView;

import app.lock.bean.SelectFile;

final class SelectInfoItemClickListener implements AdapterView.OnItemClickListener {

    private final SelectInfoActivity activity;

    SelectInfoItemClickListener(SelectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectInfoActivity selectInfoActivity = this.activity;
        // position indexes selectFiles directly, so the list view must show that list in the same
        // order.
        SelectFile selectFile = selectInfoActivity.selectFiles.get(position);
        selectFile.isSelect = !selectFile.isSelect;
        selectInfoActivity.selectedCount = selectFile.isSelect
                ? selectInfoActivity.selectedCount + 1 : selectInfoActivity.selectedCount - 1;
        selectInfoActivity.updateCount(selectInfoActivity.selectedCount);
        selectInfoActivity.adapter.notifyDataSetChanged();
    }
}
