/*
 * Lists device folders that hold images or videos as a two-column grid, so that one can be opened
 * to pick files. initData chooses image folders when the addType extra is exactly "Add Images" and
 * video folders otherwise. loadFolders splits the folder-to-paths map into single-entry maps, one
 * per grid cell, and the FileActionListener callbacks read that single entry back.
 */
package app.lock.module.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import app.lock.adapter.SelectFileAdapter;
import app.lock.adapter.SpaceItemDecoration;
import app.lock.base.BaseActivity;
import app.lock.pp.R;
import app.lock.utils.MediaFileUtils;
import app.lock.utils.ViewUtils;
import app.lock.widget.FileTitle;
import app.lock.widget.HintDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileSelectActivity extends BaseActivity implements SelectFileAdapter.FileActionListener {

    private FileTitle titleBar;
    private RecyclerView recyclerView;

    /**
     * Falls back to an empty string when the extra is missing, and is shown as the screen title.
     */
    private String addType;
    private SelectFileAdapter adapter;
    /**
     * Each element holds one folder name mapped to its file paths; the click handlers rely on this
     * by taking the first entry.
     */
    private List<ArrayMap<String, List<String>>> folders;
    private boolean isAddImages = false;

    public static void start(final Context context, String addType) {
        final Intent intent = new Intent(context, FileSelectActivity.class);
        intent.putExtra("addType", addType);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared list is emptied and the adapter is told, so it holds no folders once the
        // screen is gone.
        folders.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void initViews() {
        titleBar = findViewById(R.id.select_file_tile);
        recyclerView = findViewById(R.id.recycle_image_list);
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            addType = intent.getStringExtra("addType");
            addType = TextUtils.isEmpty(addType) ? "" : addType;
        }
        titleBar.getTvTitle().setText(addType);
        folders = new ArrayList<>();
        isAddImages = addType.equals("Add Images");
        if (isAddImages) {
            // 添加图片的目录
            loadFolders(MediaFileUtils.getImageFolders(this));
        } else {
            // 添加视频的目录
            loadFolders(MediaFileUtils.getVideoFolders(mContext));
        }
        adapter = new SelectFileAdapter(this, folders);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dpToPx(8.0F)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected final void initListeners() {
        this.titleBar.getIvBack().setOnClickListener(new FileSelectCloseListener(this));
        // Relies on initData having created the adapter.
        adapter.listener = this;
    }

    @Override
    public final void onMenuClick(final ArrayMap<String, List<String>> file) {
        // Shows a hint dialog titled with the folder name and the add-all text, with
        // FileSelectNoopListener as its listener; the title and content views are filled after
        // show() and only when they are not null.
        HintDialog addAllDialog = new HintDialog(mContext);
        addAllDialog.listener = new FileSelectNoopListener(this);
        addAllDialog.show();
        final String title = file.entrySet().iterator().next().getKey();
        if (addAllDialog.titleText != null) {
            addAllDialog.titleText.setText(title);
        }
        String content = mContext.getString(R.string.add_all_dir_file);
        if (addAllDialog.contentText != null) {
            addAllDialog.contentText.setText(content);
        }
    }

    @Override
    public final void onItemClick(final ArrayMap<String, List<String>> file) {
        // Opens SelectInfoActivity with the folder name and its path list.
        final Map.Entry<String, List<String>> info = file.entrySet().iterator().next();
        SelectInfoActivity.start(mContext, info.getKey(), info.getValue());
    }

    /**
     * 加载文件夹
     */
    private void loadFolders(final ArrayMap<String, List<String>> folders) {
        // Example: a map with folders A holding two paths and B holding one becomes two
        // single-entry maps, in the map's key order.
        for (String folder : folders.keySet()) {
            ArrayMap<String, List<String>> selectFiles = new ArrayMap<>();
            selectFiles.put(folder, folders.get(folder));
            this.folders.add(selectFiles);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select;
    }
}
