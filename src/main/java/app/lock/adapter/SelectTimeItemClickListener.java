/*
 * Click handler for one time row. It forwards its item to the adapter's listener, if any, and
 * flags it custom when its bind-time position is the last index, for example position 4 of 5
 * items.
 */
package app.lock.adapter;

import android.view.View;

import app.lock.bean.LockAutoTime;

final class SelectTimeItemClickListener implements View.OnClickListener {
    final SelectTimeAdapter adapter;
    final int position;
    final LockAutoTime time;

    SelectTimeItemClickListener(SelectTimeAdapter adapter, int position, LockAutoTime time) {
        this.adapter = adapter;
        this.position = position;
        this.time = time;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            // the last entry is the custom time option
            if (position == adapter.times.size() - 1) {
                adapter.listener.onTimeSelected(time, true);
            } else {
                adapter.listener.onTimeSelected(time, false);
            }
        }
    }
}
