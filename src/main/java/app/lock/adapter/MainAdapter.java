/*
 * Shows CommLockInfo apps with name, installed icon and a lock check box, from a private copy of
 * the list given to setItems. Each bind gives the box a new MainItemClickListener that receives
 * this adapter, the holder, the item and its bind-time position. store and listener are not
 * private, so code outside the adapter can reach them.
 */
package app.lock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.lock.bean.CommLockInfo;
import app.lock.data.LockInfoRepository;
import app.lock.pp.R;
import app.lock.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The older lock list: each row's check box locks or unlocks the app.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> {
    private final Context context;
    /**
     * The adapter's own list, so later changes to the caller's list do not show until setItems
     * runs again.
     */
    private final List<CommLockInfo> items = new ArrayList<>();
    final LockInfoRepository store;
    public MainCheckListener listener;

    public MainAdapter(Context context) {
        this.context = context;
        store = new LockInfoRepository(context);
    }

    /**
     * Replaces the whole content and redraws every row; an empty list clears the view.
     */
    public final void setItems(List<CommLockInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        CommLockInfo item = items.get(position);
        holder.name.setText(item.appName);
        // AppUtils.getAppIcon falls back to the default activity icon when the package is not
        // installed.
        holder.icon.setImageDrawable(AppUtils.getAppIcon(item.getPackageName()));
        // setChecked does not fire an OnClickListener, so only a user tap reaches
        // MainItemClickListener.
        holder.switchView.setChecked(item.isLocked);
        // The position is captured at bind time, unlike the adapter-position lookups in the other
        // adapters.
        holder.switchView.setOnClickListener(new MainItemClickListener(this, holder, item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * canLock returns whether a lock may be applied now.
     */
    public interface MainCheckListener {
        boolean canLock();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox switchView;

        MainViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            switchView = itemView.findViewById(R.id.cb_lock);
        }
    }
}
