/*
 * Recycle bin screen. initData loads private file records off the main thread and hands them to
 * RecycleBinLoadConsumer, while the list shares fileList with FileInfoAdapter. The title bar
 * toggles between a two-column grid and a single list, saved in preferences. It also opens a sort
 * popup whose choice, stored under RECYCLE_BIN_SORT_KEY, is applied by sortFiles. The activity
 * registers with EventBus in initViews and unregisters in onDestroy; in between, each SelectFile
 * event removes the file with that fileInfoID from the list.
 */
package app.lock.module.main;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.lock.adapter.FileInfoAdapter;
import app.lock.adapter.SpaceItemDecoration;
import app.lock.base.AppConstants;
import app.lock.base.BaseActivity;
import app.lock.bean.FileInfo;
import app.lock.bean.SelectFile;
import app.lock.module.FileManager;
import app.lock.pp.R;
import app.lock.utils.PreferenceHelper;
import app.lock.utils.ViewUtils;
import app.lock.widget.FileInfoMenu;
import app.lock.widget.FileTitle;
import app.lock.widget.SortPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 回收站界面
 */
public class RecycleBinFileInfoActivity extends BaseActivity implements View.OnClickListener {

    private FileTitle fileTitle;
    private RecyclerView recyclerView;
    /**
     * Passed to FileInfoAdapter at construction. eventDeleteFile uses one index for both removal
     * and notifyItemRemoved, so the list and adapter must keep the same order.
     */
    List<FileInfo> fileList;
    FileInfoAdapter adapter;
    /**
     * Persisted under "recycle_bin_file_info_grid_layout" and defaults to grid.
     */
    private boolean isGridLayout;
    private SpaceItemDecoration itemDecoration;
    private SortPopupWindow sortMenu;
    FileInfoMenu fileInfoMenu;

    /**
     * Reset to 0 by sortFiles, because the sort comparator clears the isSelect flag of each item
     * it compares.
     */
    int selectedCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_file_info_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initViews; both are passed this activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so fileList and the adapter change on one thread. Example: ids
     * [7, 9, 12] with fileInfoID 9 give index 1, which is removed. Only the first match is
     * removed; with no match nothing changes.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDeleteFile(SelectFile file) {
        if (file == null) {
            return;
        }

        int length = fileList.size();
        int index = -1;
        for (int i = 0; i < length; i++) {
            FileInfo info = fileList.get(i);
            if (info.id == file.fileInfoID) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            fileList.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    protected final void initViews() {
        // Registered before any view lookup so that events posted while the activity lives reach
        // eventDeleteFile. As a non-sticky subscriber, it does not receive sticky events posted
        // before this call.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        fileTitle = findViewById(R.id.ft_title);
        recyclerView = findViewById(R.id.lv_info);
        fileInfoMenu = findViewById(R.id.fileInfoMenu);
    }

    @SuppressLint("CheckResult")
    @Override
    protected final void initData() {
        fileTitle.getTvTitle().setText(getString(R.string.recycle_bin));
        fileInfoMenu.getIvMove().setVisibility(View.GONE);
        fileList = new ArrayList<>();
        itemDecoration = new SpaceItemDecoration(ViewUtils.dpToPx(4.0F));
        // The saved layout mode is read here but is applied only when updateLayoutManager runs.
        isGridLayout = PreferenceHelper.getInstance().getBoolean("recycle_bin_file_info_grid_layout", true);
        adapter = new FileInfoAdapter(this, fileList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The query runs on the io scheduler and the result is delivered on the main thread. Only
        // onNext is called, and a null result emits nothing, so the list stays empty.
        io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe<Object>) emitter -> {
            List<FileInfo> fileInfos = FileManager.getInstance().dao.getPrivateFiles();
            if (fileInfos != null) {
                emitter.onNext(fileInfos);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RecycleBinLoadConsumer(this));
    }

    @Override
    protected final void initListeners() {
        fileTitle.getIvBack().setOnClickListener(this);
        fileTitle.getIvSwitch().setOnClickListener(this);
        fileTitle.getIvSort().setOnClickListener(this);
        // Item clicks and the bottom menu are handled by helper classes bound to this activity.
        adapter.itemListener = new RecycleBinItemListener(this);

        fileInfoMenu.setFileInfoCallback(new RecycleBinMenu(this));

    }

    @Override
    public void onClick(View view) {
        if (fileTitle.getIvBack() == view) {
            finish();
        } else if (fileTitle.getIvSwitch() == view) {
            // Flipping, saving and rebuilding the layout happen together, so the stored preference
            // matches what is shown.
            isGridLayout = !isGridLayout;
            PreferenceHelper.getInstance().setBoolean("recycle_bin_file_info_grid_layout", isGridLayout);
            updateLayoutManager();
        } else if (fileTitle.getIvSort() == view) {
            // The popup is created once and reused, and a second tap while it is open does
            // nothing. The -90 dp offset, converted to pixels, shifts it left of the sort icon.
            if (sortMenu == null) {
                sortMenu = new SortPopupWindow(this);
                sortMenu.listener = new RecycleBinSortListener(this);
            }
            if (sortMenu.isShowing()) return;
            sortMenu.showAsDropDown(view, ViewUtils.dpToPx(-90.0F), 0);
        }
    }


    /**
     * Grid mode sets adapter viewType 1 with two columns and the spacing decoration. List mode
     * sets viewType 0 and removes the decoration. The switch icon is chosen from the mode just
     * set.
     */
    final void updateLayoutManager() {
        RecyclerView.LayoutManager layoutManager;
        if (isGridLayout) {
            adapter.viewType = 1;
            layoutManager = new GridLayoutManager(this, 2);
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            adapter.viewType = 0;
            recyclerView.removeItemDecoration(itemDecoration);
            layoutManager = new LinearLayoutManager(this);
        }
        fileTitle.getIvSwitch().setBackgroundResource(isGridLayout ? R.mipmap.arrangement : R.mipmap.arrangement_grid);
        recyclerView.setLayoutManager(layoutManager);
    }

    final void sortFiles() {
        // Sort types: 1 is size descending, 2 is time descending, 3 is name ascending, and 4 puts
        // images, then videos, then everything else. Any other value compares all items as equal.
        // Collections.sort is stable, so equal items keep their order.
        int sortType = PreferenceHelper.getInstance().getInt(AppConstants.RECYCLE_BIN_SORT_KEY);
        Collections.sort(fileList, (o1, o2) -> {
            o1.isSelect = false;
            o2.isSelect = false;
            if (sortType == 3) {
                return o1.fileName.compareTo(o2.fileName);
            }
            if (sortType == 1) {
                // Example: sizes 10, 30, 20 sort to 30, 20, 10.
                if (o1.fileSize > o2.fileSize) {
                    return -1;
                } else if (o1.fileSize < o2.fileSize) {
                    return 1;
                } else {
                    return 0;
                }
            }

            if (sortType == 2) {
                // Larger fileTime values come first.
                if (o1.fileTime > o2.fileTime) {
                    return -1;
                } else if (o1.fileTime < o2.fileTime) {
                    return 1;
                } else {
                    return 0;
                }
            }

            if (sortType == 4) {
                String type1 = o1.fileType;
                String type2 = o2.fileType;
                FileManager manager = FileManager.getInstance();
                // Images first, then videos, then the rest.
                if (manager.isImageFile(type1)) { // 图片
                    return manager.isImageFile(type2) ? 0 : -1;
                } else if (manager.isVideoFile(type1)) {
                    // Example for type 4: [doc, video, image] sorts to [image, video, doc].
                    return manager.isImageFile(type2) ? 1 : manager.isVideoFile(type2) ? 0 : -1;
                } else {
                    return manager.isImageFile(type2) || manager.isVideoFile(type2) ? 1 : 0;
                }
            }

            return 0;
        });
        // The whole list may have moved, so the adapter is fully refreshed and the selection count
        // restarted.
        selectedCount = 0;
        adapter.notifyDataSetChanged();
    }

}
