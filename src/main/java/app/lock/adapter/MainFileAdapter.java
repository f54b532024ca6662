/*
 * Binds each FileDirectory in the caller's list to a row inflated from item_file_dir, showing
 * cover, name and file count. The list is held by reference, so the caller notifies the adapter
 * after changing it. Only taps are reported: listener gets the folder and the holder's position at
 * click time.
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

import app.lock.bean.FileDirectory;
import app.lock.pattern.ItemCallback;
import app.lock.pp.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The vault's folders: cover, name and file count, as grid cells (viewMode 0) or list rows (1).
 */
public final class MainFileAdapter extends RecyclerView.Adapter<MainFileAdapter.DirViewHolder> {
    private final Context context;
    private final List<FileDirectory> directories;
    public ItemCallback listener;
    /**
     * 0 gives a vertical cell and any other value a horizontal row. This numbering is the opposite
     * of viewType in FileInfoAdapter.
     */
    public int viewMode = 0;

    public MainFileAdapter(Context context, List<FileDirectory> directories) {
        this.context = context;
        this.directories = directories;
    }

    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DirViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_dir, parent, false));
    }

    @Override
    public void onBindViewHolder(DirViewHolder holder, int position) {
        FileDirectory directory = directories.get(position);
        holder.root.setOrientation(viewMode == 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        holder.name.setText(directory.dirName);
        // String.valueOf is needed because setText(int) would read the count as a string resource
        // id.
        holder.count.setText(String.valueOf(directory.dirFileCount));
        // A null or empty bitmapPath shows the bundled folder icon.
        if (TextUtils.isEmpty(directory.bitmapPath)) {
            holder.cover.setImageResource(R.drawable.icon_folder);
        } else {
            Glide.with(context).load(new File(directory.bitmapPath)).into(holder.cover);
        }
        // listener is checked at click time, so it may be set after binding.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(directory, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return directories.size();
    }

    static final class DirViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout root;
        final ImageView cover;
        final TextView name;
        final TextView count;

        DirViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root view of item_file_dir to be a LinearLayout.
            root = (LinearLayout) itemView;
            cover = itemView.findViewById(R.id.iv_dir_cover);
            name = itemView.findViewById(R.id.tv_dir_name);
            count = itemView.findViewById(R.id.tv_dir_count);
        }
    }
}
