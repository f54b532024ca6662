/*
 * Shows a list of folders, each given as an ArrayMap whose first entry maps a name to a list of
 * file paths; a row shows the name, the path count and a cover image. The adapter itself is the
 * click listener for every row. Binding stores the position in the holder and tags both the root
 * and menu views with that holder. onClick then uses the tag to find the folder and the view's
 * identity to pick onMenuClick or onItemClick.
 */
package app.lock.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.lock.pp.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectFileAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    private Context context;

    /**
     * Held by reference. Each map needs at least one entry, because binding calls iterator.next()
     * without a check.
     */
    private List<ArrayMap<String, List<String>>> files;

    public FileActionListener listener;

    public SelectFileAdapter(Context context, List<ArrayMap<String, List<String>>> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        // Stored so that onClick, which only gets the clicked view, can look up the folder for
        // this row.
        viewHolder.position = position;
        ArrayMap<String, List<String>> arrayMap = files.get(position);
        Set<Map.Entry<String, List<String>>> entrySet = arrayMap.entrySet();
        Iterator<Map.Entry<String, List<String>>> iterator = entrySet.iterator();
        Map.Entry<String, List<String>> entry = iterator.next();
        List<String> value = entry.getValue();
        String key = entry.getKey();
        int size = value.size();
        // For example, a key "Camera" with three paths shows Camera on one line and 3 below it.
        viewHolder.title.setText(key + "\n" + size);
        // The cover is the last path in the list. An empty folder clears the recycled cover.
        if (size > 0) {
            String filePath = value.get(size - 1);
            Glide.with(context).load(Uri.fromFile(new File(filePath))).into(viewHolder.cover);
        } else {
            Glide.with(context).clear(viewHolder.cover);
        }
        viewHolder.menu.setTag(viewHolder);
        viewHolder.menu.setOnClickListener(this);
        viewHolder.root.setTag(viewHolder);
        viewHolder.root.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder set during binding. Comparing the clicked view with its menu and
        // root decides which callback runs, and without a listener the click is dropped.
        FileViewHolder tag = (FileViewHolder) v.getTag();
        if (v == tag.menu && listener != null)
            listener.onMenuClick(files.get(tag.position));
        else if (v == tag.root && listener != null)
            listener.onItemClick(files.get(tag.position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.add_file_item, parent, false);
        return new FileViewHolder(itemView);
    }

    public interface FileActionListener {
        void onMenuClick(ArrayMap<String, List<String>> file);

        void onItemClick(ArrayMap<String, List<String>> file);
    }

    final class FileViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView menu;
        private ImageView cover;
        private FrameLayout root;
        /**
         * Stays -1 until the holder is first bound.
         */
        private int position = -1;

        FileViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_bg);
            title = (TextView) itemView.findViewById(R.id.tv_dirName_and_count);
            menu = (TextView) itemView.findViewById(R.id.tv_menu);
            root = (FrameLayout) itemView.findViewById(R.id.fl_root);
            // Hidden from creation and never shown again by this adapter, so clicks normally come
            // only from the root.
            menu.setVisibility(View.GONE);
        }
    }
}
