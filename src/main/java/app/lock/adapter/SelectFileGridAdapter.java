/*
 * Feeds a grid of selectable files. getView reuses a recycled cell through the holder kept in its
 * tag, loads the file's image through Glide at one fixed size, and shows the select mark when the
 * file is selected.
 */
package app.lock.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.lock.bean.SelectFile;
import app.lock.pp.R;
import app.lock.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

public final class SelectFileGridAdapter extends BaseAdapter {

    private Context context;
    private List<SelectFile> files;
    private final RequestOptions options;

    public SelectFileGridAdapter(Context context, List<SelectFile> files) {
        this.context = context;
        this.files = files;

        // Every image is decoded at the screen width less an 8dp margin on each side, by 80dp, so
        // Glide never loads full-size bitmaps for these cells.
        options = new RequestOptions().override(ViewUtils.getScreenWidth(context) - ViewUtils.dpToPx(8.0F) * 2, ViewUtils.dpToPx(80.0F));

    }

    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // A new view gets a holder stored as its tag and a recycled view hands it back, so
        // findViewById runs once per view.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.seletc_info_gird_item, null);
            holder = new GridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        final SelectFile info = files.get(position);
        Glide.with(context).load(Uri.fromFile(new File(info.filePath))).apply(options).into(holder.cover);
        // INVISIBLE rather than GONE keeps the mark's space, so the cell does not shift when the
        // selection changes.
        holder.selectIcon.setVisibility(info.isSelect ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    final class GridViewHolder {
        ImageView cover;
        ImageView selectIcon;

        GridViewHolder(View convertView) {
            cover = (ImageView) convertView.findViewById(R.id.iv_bg);
            selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
        }
    }
}
