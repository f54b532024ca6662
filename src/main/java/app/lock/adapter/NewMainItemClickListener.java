/*
 * Row click handler for NewMainAdapter that keeps the bound holder, item and position and passes
 * them to toggleLock, which does all the state change, animation and storage.
 */
package app.lock.adapter;

import android.view.View;

import app.lock.bean.CommLockInfo;

final class NewMainItemClickListener implements View.OnClickListener {
    final NewMainAdapter adapter;
    final NewMainAdapter.MainViewHolder holder;
    final CommLockInfo item;
    final int position;

    NewMainItemClickListener(NewMainAdapter adapter,
                             NewMainAdapter.MainViewHolder holder,
                             CommLockInfo item,
                             int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.toggleLock(holder.switchView, item, position);
    }
}
