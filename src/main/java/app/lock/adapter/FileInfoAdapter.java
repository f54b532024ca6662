/*
 * Binds each FileInfo in the caller's list to a row inflated from item_file_info. Grid and list
 * modes use the same layout and differ only in the row's LinearLayout orientation. The list is
 * held by reference, not copied, so the caller changes it and notifies the adapter itself. Taps
 * and long presses send the bound FileInfo and the holder's position at that moment to
 * itemListener.
 */
package app.lock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lock.bean.FileInfo;
import app.lock.pattern.ItemCallback;
import app.lock.pp.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The hidden files of a folder: thumbnail, name and a mark on the selected ones, as grid cells
 * (viewType 1) or list rows (0). Taps and long presses go to itemListener.
 */
public final class FileInfoAdapter extends RecyclerView.Adapter<FileInfoAdapter.FileViewHolder> {
    private final Context context;
    private final List<FileInfo> files;
    public ItemCallback itemListener;
    /**
     * Read only in onBindViewHolder, so a change shows only when rows are bound again, for example
     * after notifyDataSetChanged.
     */
    public int viewType = 1;

    public FileInfoAdapter(Context context, List<FileInfo> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_info, parent, false));
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        FileInfo info = files.get(position);
        // Exactly 1 gives a vertical cell; any other value, not just 0, gives a horizontal row.
        holder.root.setOrientation(viewType == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        holder.name.setText(info.fileName);
        holder.select.setVisibility(info.isSelect ? View.VISIBLE : View.INVISIBLE);
        // A null or empty image path shows the bundled file icon instead of a Glide load.
        if (TextUtils.isEmpty(info.fileImagePath)) {
            holder.thumb.setImageResource(R.drawable.icon_file);
        } else {
            Glide.with(context).load(new File(info.fileImagePath)).into(holder.thumb);
        }
        // itemListener is checked when the click happens, so a listener set after binding still
        // gets it. getAdapterPosition gives the position at click time, not bind time.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(info, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemLongClick(info, holder.getAdapterPosition());
            }
            // Returning true consumes the long press even with no listener, so no click follows
            // it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static final class FileViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout root;
        final ImageView thumb;
        final ImageView select;
        final TextView name;

        FileViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root view of item_file_info to be a LinearLayout.
            root = (LinearLayout) itemView;
            thumb = itemView.findViewById(R.id.iv_file_thumb);
            select = itemView.findViewById(R.id.iv_file_select);
            name = itemView.findViewById(R.id.tv_file_name);
        }
    }
}
