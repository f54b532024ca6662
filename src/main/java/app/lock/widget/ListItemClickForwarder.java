/*
 * Item-click handler for ListDialog that passes the tapped ListItem and its position to
 * itemListener after closing the dialog.
 */
package app.lock.widget;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickForwarder implements AdapterView.OnItemClickListener {
    private final ListDialog list;

    ListItemClickForwarder(ListDialog list) {
        this.list = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read before dismiss because dismiss clears the shared list.
        ListDialog.ListItem item = this.list.items.get(position);
        this.list.dismiss();
        if (this.list.itemListener != null) {
            this.list.itemListener.onItemSelected(item, position);
        }
    }
}
