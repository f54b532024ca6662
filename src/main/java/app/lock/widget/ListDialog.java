/*
 * Single-choice list dialog: the caller adds ListItem entries and an OnListItemSelectedListener,
 * ListDialogAdapter renders each item as a title row with an optional subtitle, and
 * ListItemClickForwarder reports the tapped item and closes the dialog. The dialog and its adapter
 * share one items list, created in initViews, so additions reach the adapter without copying, and
 * dismiss empties it, so the next showing must be refilled.
 */
package app.lock.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.lock.pp.R;

import java.util.ArrayList;
import java.util.List;

public final class ListDialog extends BaseDialog {
    public ListDialogAdapter adapter;
    /**
     * Shared by reference with the adapter; null until initViews runs.
     */
    List<ListItem> items;
    public OnListItemSelectedListener itemListener;
    private ListView listView;
    private TextView titleText;

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutRes() {
        return R.layout.list_dialog;
    }

    @Override
    protected final float getDimAmount() {
        return 0;
    }

    @Override
    protected final void initViews() {
        setCanceledOnTouchOutside(true);
        items = new ArrayList<>();
        titleText = findViewById(R.id.tv_list_title);
        listView = findViewById(R.id.lv_item);
        adapter = new ListDialogAdapter(context, items);
        listView.setAdapter(adapter);
    }

    @Override
    protected final void bindListeners() {
        super.bindListeners();
        listView.setOnItemClickListener(new ListItemClickForwarder(this));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Guards against a dismiss before initViews has created the list; after clearing,
        // notifyDataSetChanged makes the list view drop the old rows.
        if (items != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A call before initViews is ignored, because titleText is still null.
     */
    public final void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Needs initViews to have run, since items is null before that; it does not notify the adapter
     * itself.
     */
    public final void addItem(ListItem item) {
        items.add(item);
    }

    public interface OnListItemSelectedListener {
        void onItemSelected(ListItem item, int pos);
    }

    public static final class ListItem {
        /**
         * The subtitle row is shown only when this is true; otherwise subtitle is not displayed.
         */
        public boolean hasSubtitle = false;
        public String title;
        public String subtitle;
        public boolean selected;
    
        public ListItem() {}

        public ListItem(String title) {
            this.title = title;
        }
    }

    public static final class ListDialogAdapter extends BaseAdapter {
        private Context context;
        private List<ListItem> items;

        public ListDialogAdapter(Context context, List<ListItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            View contentView;
            // Rows are recycled: a new row stores its holder as the tag, and a reused row reads it
            // back instead of looking up its views again.
            if (convertView == null) {
                contentView = View.inflate(context, R.layout.list_dialog_item_title_item, null);
                holder = new ItemViewHolder(contentView);
                contentView.setTag(holder);
            } else {
                contentView = convertView;
                holder = (ItemViewHolder) convertView.getTag();
            }
            ListItem item = this.items.get(position);
            if (item.hasSubtitle) {
                holder.subTitleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(item.title);
                holder.subTitleView.setText(item.subtitle);
            } else {
                // A recycled row may still show an earlier item's subtitle, so it is hidden here;
                // the VISIBLE check skips a redundant call.
                if (holder.subTitleView.getVisibility() == View.VISIBLE) {
                    holder.subTitleView.setVisibility(View.GONE);
                }
                holder.titleView.setText(item.title);
            }
            return contentView;
        }

        final class ItemViewHolder {
            public TextView subTitleView;
            public TextView titleView;

            public ItemViewHolder(View contentView) {
                this.titleView = contentView.findViewById(R.id.tv_item);
                this.subTitleView = contentView.findViewById(R.id.tv_sub_title);
            }
        }
    }
}
