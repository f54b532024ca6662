/*
 * Lists auto-lock time options as text rows. Each bind attaches a SelectTimeItemClickListener with
 * the row's position and item, and that listener reports the choice through TimeSelectListener.
 */
package app.lock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lock.bean.LockAutoTime;
import app.lock.pp.R;

import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Package-visible so SelectTimeItemClickListener can read the list size and the listener.
     */
    List<LockAutoTime> times;
    TimeSelectListener listener;

    public String title = "";

    public SelectTimeAdapter(List<LockAutoTime> times, Context context) {
        this.times = times;
        this.context = context;
    }

    public void setListener(TimeSelectListener listener) {
        // Until a listener is set, row clicks do nothing.
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_select_time, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder myViewHolder = (ViewHolder) holder;
        LockAutoTime item = times.get(position);
        // Only the label is bound; the divider is found but left as it was inflated.
        myViewHolder.timeText.setText(item.label);

        myViewHolder.itemView.setOnClickListener(new SelectTimeItemClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    public interface TimeSelectListener {

        /**
         * isCustom is true only for the item at the last index of the list.
         */
        void onTimeSelected(LockAutoTime item, boolean isCustom);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.item_time);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
