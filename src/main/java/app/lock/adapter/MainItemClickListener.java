/*
 * Handles a click on a lock-list row by reading the row's CheckBox. A checked box locks the item,
 * in memory and in the adapter's store, only if the adapter's listener exists and canLock returns
 * true. An unchecked box always unlocks it.
 */
package app.lock.adapter;

import android.view.View;
import android.widget.CheckBox;

import app.lock.bean.CommLockInfo;

final class MainItemClickListener implements View.OnClickListener {
    final MainAdapter adapter;
    final MainAdapter.MainViewHolder holder;
    final CommLockInfo item;
    final int position;

    MainItemClickListener(MainAdapter adapter,
                          MainAdapter.MainViewHolder holder,
                          CommLockInfo item,
                          int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CheckBox box = holder.switchView;
        if (box.isChecked()) {
            if (adapter.listener != null && adapter.listener.canLock()) {
                item.isLocked = true;
                adapter.store.setLocked(item.getPackageName(), true);
            }
        } else {
            item.isLocked = false;
            adapter.store.setLocked(item.getPackageName(), false);
        }
        // Runs after both branches, including a lock that was refused.
        adapter.notifyItemChanged(position);
    }
}
