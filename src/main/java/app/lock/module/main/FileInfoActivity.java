/*
 * Shows the files of one locked folder, named by an intent extra, as a grid or a list, and keeps
 * them in step with the database and other screens. Entries are loaded off the main thread into
 * fileInfos, which is the same list the adapter draws, so each change here is followed by an
 * adapter notify call. Sorting, moving selected entries and importing a picked file rewrite rows
 * through FileManager's repository. They then post FileItem or FileDirectory events on EventBus,
 * which is registered in initViews and unregistered in onDestroy.
 */
package app.lock.module.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.lock.adapter.FileInfoAdapter;
import app.lock.adapter.SpaceItemDecoration;
import app.lock.base.AppConstants;
import app.lock.base.BaseActivity;
import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.bean.FileInfoDao;
import app.lock.bean.FileItem;
import app.lock.bean.SelectFile;
import app.lock.data.FileLockRepository;
import app.lock.module.FileManager;
import app.lock.pp.R;
import app.lock.utils.MediaFileUtils;
import app.lock.utils.PreferenceHelper;
import app.lock.utils.ViewUtils;
import app.lock.widget.DirDialog;
import app.lock.widget.FileDirMenuDialog;
import app.lock.widget.FileInfoMenu;
import app.lock.widget.FileTitle;
import app.lock.widget.ListDialog;
import app.lock.widget.SortPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件夹内部页面
 */

public class FileInfoActivity extends BaseActivity implements View.OnClickListener {

    private FileTitle titleBar;
    private RecyclerView recyclerView;

    /**
     * Folder name read from the intent; it is the title text, the path of every posted FileItem
     * and the DirName filter for database queries.
     */
    String dirName;

    /**
     * Defaults to true and is persisted under file_info_grid_layout; updateLayoutManager turns it
     * into an adapter view type and a layout manager.
     */
    private boolean gridLayout;
    FileInfoAdapter adapter;
    FileInfoMenu infoMenu;
    private SortPopupWindow sortMenu;
    FileDirMenuDialog actionDialog;

    /**
     * Read when a result with request code 10001 arrives; if it is null, that result is ignored.
     */
    File cameraFile;
    private SpaceItemDecoration itemDecoration;

    /**
     * Starts the activity itself and also returns the intent it used, so callers do not need to
     * start it again.
     */
    public static Intent launch(final Context context,
                                final String dirName) {
        final Intent intent = new Intent(context, FileInfoActivity.class);
        intent.putExtra(AppConstants.DIR_NAME_KEY, dirName);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Drops the first entry whose id equals the event's fileInfoID. If no entry matches, nothing
     * is notified or posted; otherwise a sticky FileItem of type 1 with an empty name is posted
     * for this folder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDeleteFile(final SelectFile selectFile) {
        if (selectFile == null) {
            return;
        }
        int selectIndex = -1;
        for (int i = 0, size = fileInfos.size(); i < size; i++) {
            if (fileInfos.get(i).id.longValue() == selectFile.fileInfoID) {
                selectIndex = i;
                break;
            }
        }
        if (selectIndex != -1) {
            fileInfos.remove(selectIndex);
            adapter.notifyItemRemoved(selectIndex);
            postFileEvent("", 1);
        }
    }

    @Override
    protected final void initViews() {
        // 注册事件
        EventBus.getDefault().register(this);
        titleBar = findViewById(R.id.ft_title);
        recyclerView = findViewById(R.id.lv_info);
        infoMenu = findViewById(R.id.fileInfoMenu);
    }

    /**
     * Shared with the adapter as the same list object: adding, removing or reordering here changes
     * what is shown once the adapter is notified.
     */
    List<FileInfo> fileInfos;
    FileManager fileManager;

    @Override
    @SuppressLint("CheckResult")
    protected final void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            dirName = intent.getStringExtra(AppConstants.DIR_NAME_KEY);
        }

        titleBar.getTvTitle()
                .setText(dirName);
        fileInfos = new ArrayList<>();
        itemDecoration = new SpaceItemDecoration(ViewUtils.dpToPx(4.0F));
        fileManager = FileManager.getInstance();
        gridLayout = PreferenceHelper.getInstance()
                .getBoolean("file_info_grid_layout", true);
        adapter = new FileInfoAdapter(this, fileInfos);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // FileInfoSubscriber produces the data on an io thread and FileInfoLoadListener receives
        // it on the main thread; the subscription is passed to addDisposable.
        addDisposable(io.reactivex.Observable.create(new FileInfoSubscriber(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FileInfoLoadListener(this)));
    }


    @Override
    protected final void initListeners() {
        titleBar.getIvBack()
                .setOnClickListener(this);
        titleBar.getIvSwitch()
                .setOnClickListener(this);
        titleBar.getIvSort()
                .setOnClickListener(this);
        adapter.itemListener = new FileInfoItemListener(this);
        infoMenu.setFileInfoCallback(new FileInfoMenuCallback(this));
    }

    /**
     * 发送文件读取的消息
     *
     * @param dirName 文件夹名
     * @param type    类型
     */
    private void postFileEvent(String dirName, int type) {
        // The parameter dirName shadows the field: the field becomes the event's path and the
        // parameter becomes its name. For example, moving from folder A to folder B posts path A
        // and name B, while the delete handler passes an empty name.
        final FileItem fileItem = new FileItem();
        fileItem.type = type;
        fileItem.path = this.dirName;
        fileItem.name = dirName;
        EventBus.getDefault().postSticky(fileItem);
    }

    @Override
    public void onClick(final View v) {
        // 点击返回按钮
        if (titleBar.getIvBack() == v) {
            finish();
            return;
        }

        // 点击布局切换按钮
        if (titleBar.getIvSwitch() == v) {
            // The new choice is persisted before the layout is rebuilt, and since the preference
            // key is not per folder, the next folder opened starts in the same mode.
            gridLayout = !gridLayout;
            PreferenceHelper.getInstance()
                    .setBoolean("file_info_grid_layout", gridLayout);
            updateLayoutManager();
            return;
        }


        // 点击排序按钮
        if (titleBar.getIvSort() == v) {
            if (sortMenu == null) {
                sortMenu = new SortPopupWindow(this);
                sortMenu.listener = new FileInfoSortListener(this);
            }
            if (sortMenu.isShowing()) {
                return;
            }
            sortMenu.showAsDropDown(v, ViewUtils.dpToPx(-90.0F), 0);
        }

    }

    /**
     * 更新文件显示布局样式
     */
    final void updateLayoutManager() {
        // Grid mode sets adapter view type 1, three columns and the spacing decoration; list mode
        // sets type 0 and removes that decoration so it is not drawn between rows. The switch icon
        // is then set to match the mode.
        final RecyclerView.LayoutManager layoutManager;
        if (gridLayout) {
            adapter.viewType = 1;
            layoutManager = new GridLayoutManager(this, 3);
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            adapter.viewType = 0;
            recyclerView.removeItemDecoration(itemDecoration);
            layoutManager = new LinearLayoutManager(this);
        }
        titleBar.getIvSwitch()
                .setBackgroundResource(gridLayout ? R.mipmap.arrangement : R.mipmap.arrangement_grid);
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * 文件排序规则
     */
    final void sortFiles() {
        // Sort type 1 orders by fileSize, largest first; 2 by fileTime, largest first; 3 by
        // fileName ascending; 4 groups images, then videos, then everything else. Any other value
        // makes the comparator return 0, and because Collections.sort is stable, the loaded order
        // stays.
        final int sortType = PreferenceHelper.getInstance()
                .getInt(AppConstants.FILE_SORT_KEY);
        Collections.sort(fileInfos, (f1, f2) -> {
            // Each compared entry loses its selection mark, which matches the reset of
            // selectedCount after sorting.
            f1.isSelect = false;
            f2.isSelect = false;

            if (sortType == 3) {
                return f1.fileName.compareTo(f2.fileName);
            }

            if (sortType == 1) {
                if (f1.fileSize > f2.fileSize) {
                    return -1;
                } else if (f1.fileSize < f2.fileSize) {
                    return 1;
                } else {
                    return 0;
                }
            }

            if (sortType == 2) {
                if (f1.fileTime > f2.fileTime) {
                    return -1;
                } else if (f1.fileTime < f2.fileTime) {
                    return 1;
                } else {
                    return 0;
                }
            }

            if (sortType == 4) {
                // Images first, then videos, then the rest.
                if (fileManager.isImageFile(f1.fileType)) {
                    // Example: if f1 is a video and f2 is an image, this returns 1, so the image
                    // is placed before the video; two images compare equal and keep their order.
                    return fileManager.isImageFile(f2.fileType) ? 0 : -1;
                } else if (fileManager.isVideoFile(f1.fileType)) {
                    return fileManager.isImageFile(f2.fileType) ? 1 : fileManager.isVideoFile(f2.fileType) ? 0 : -1;
                } else {
                    return fileManager.isImageFile(f2.fileType) || fileManager.isVideoFile(f2.fileType) ? 1 : 0;
                }
            }
            return 0;
        });
        selectedCount = 0;
    }

    /**
     * Sent as the type of the FileItem posted by refreshAfterRemove and moveSelectedFiles;
     * sorting, those two methods and onSelectionCleared reset it to 0.
     */
    int selectedCount = 0;

    final void onSelectionCleared() {
        selectedCount = 0;
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and every accepted request code ends in
        // showFolderPicker. Code 10002 checks the returned Uri for null, 10001 uses cameraFile
        // instead of the returned data, and 10003 and 10004 pass data.getData() straight to the
        // path lookup.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 10002) {
            final Uri uri = data.getData();
            if (uri != null) {
                final String path = MediaFileUtils.getPathFromUri(mContext, uri);
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                showFolderPicker(new File(path));
            }
        }
        if (requestCode == 10001) {
            if (cameraFile == null) {
                return;
            }
            final String path = cameraFile.getAbsolutePath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            showFolderPicker(new File(path));
        }
        if (requestCode == 10003) {
            final String path = MediaFileUtils.getPathFromUri(mContext, data.getData());
            if (TextUtils.isEmpty(path)) {
                return;
            }
            showFolderPicker(new File(path));
        }
        if (requestCode == 10004) {
            final String path = MediaFileUtils.getPathFromUri(mContext, data.getData());
            if (TextUtils.isEmpty(path)) {
                return;
            }
            showFolderPicker(new File(path));
        }
    }

    /**
     * 选择移动文件的文件夹
     */
    private void showFolderPicker(final File file) {
        // Lists every folder known to FileManager, followed by a final create-new-folder row whose
        // selected flag is set; onFolderChosen reads that flag to tell the create row from an
        // existing folder. Items are added after show(), so the adapter is notified at the end.
        final ListDialog moveFileDialog = new ListDialog(mContext);
        moveFileDialog.itemListener = new FileInfoFolderListener(this, file);
        moveFileDialog.show();
        moveFileDialog.setTitle(getString(R.string.select_folder));
        for (FileDirectory dir : FileManager.getInstance()
                .directories) {
            moveFileDialog.addItem(new ListDialog.ListItem(dir.dirName));
        }
        final ListDialog.ListItem newFolder = new ListDialog.ListItem(getString(R.string.create_new_folder));
        newFolder.selected = true;
        moveFileDialog.addItem(newFolder);
        moveFileDialog.adapter.notifyDataSetChanged();
    }

    /**
     * 导入一个文件到指定文件夹
     *
     * @param file 文件
     * @param item 选中的文件夹
     */
    final void onFolderChosen(final File file, final ListDialog.ListItem item) {
        // For the create row, a DirDialog asks for a name. That name becomes a directory record,
        // which is saved, added to FileManager's list and created on disk under the hidden
        // directory before the file is moved into it. Otherwise the file goes straight to the
        // chosen folder's title.
        if (item.selected) {
            // 创建新的目录
            final DirDialog dirDialog = new DirDialog(mContext);
            dirDialog.listener = title -> {
                FileManager fileManager = FileManager.getInstance();
                final FileDirectory fileDirectory = fileManager.createDirectory(title);
                FileManager.getInstance().saveDirectory(fileDirectory);
                // 更新列表
                FileManager.getInstance()
                        .addDirectory(fileDirectory);
                // 创建目录
                MediaFileUtils.ensureDirectory(new File(MediaFileUtils.getHiddenDirPath(mContext), fileDirectory.dirName));
                moveFile(file, title);
            };
            dirDialog.show();
            return;
        }

        moveFile(file, item.title);
    }

    private void moveFile(File file, String title) {
        // Builds a directory record for the title to carry the posted event: its cover is the path
        // importFile returns when that path is non-empty, and its count is set to 1 before
        // posting.
        FileDirectory newFileDirectory = FileManager.getInstance()
                .createDirectory(title);
        final String bitmapPath = FileManager.getInstance()
                .importFile(file, MediaFileUtils.getHiddenDirPath(mContext), title);
        if (!TextUtils.isEmpty(bitmapPath)) {
            newFileDirectory.bitmapPath = bitmapPath;
        }
        newFileDirectory.dirFileCount = 1;
        EventBus.getDefault().post(newFileDirectory); // 发送添加文件夹消息
        // When the target is the folder on screen, rows with this folder name and the source
        // file's original path are read back and appended. Entries already in the list are
        // skipped, and each append notifies the adapter at the new last index.
        if (!TextUtils.isEmpty(this.dirName) && !TextUtils.isEmpty(title) && this.dirName.equals(title)) {
            FileLockRepository dao = FileManager.getInstance().dao;
            // 查询新增文件
            List<FileInfo> fileInfos = dao.daoSession.fileInfoDao.queryBuilder()
                    .where(FileInfoDao.Properties.DirName.eq(this.dirName))
                    .where(FileInfoDao.Properties.originalFilePath.eq(file.getPath())).list();
            if (fileInfos == null || fileInfos.isEmpty()) {
                return;
            }
            for (FileInfo info : fileInfos) {
                if (!this.fileInfos.contains(info)) {
                    this.fileInfos.add(info);
                    adapter.notifyItemInserted(this.fileInfos.size() - 1);
                }
            }
        }
    }

    /**
     * 发送选中数量的消息并清零
     */
    final void refreshAfterRemove() {
        // The sticky event carries the current selectedCount as its type, an empty name and this
        // folder as its path; the count is cleared only after posting, so the event keeps the old
        // value.
        final FileItem fileItem = new FileItem();
        fileItem.type = selectedCount;
        fileItem.name = "";
        fileItem.path = dirName;
        EventBus.getDefault().postSticky(fileItem);
        selectedCount = 0;
    }

    /**
     * 移动选中的文件到指定文件夹
     *
     * @param targetDir 目标文件夹名
     */
    final void moveSelectedFiles(final String targetDir) {
        final ListIterator<FileInfo> iterator = fileInfos.listIterator();
        while (iterator.hasNext()) {
            final FileInfo info = iterator.next();
            // Only this entry's row is moved, found by its id. Its non-empty fileImagePath becomes
            // the target's cover.
            if (info.isSelect) {
                info.isSelect = false;
                final FileLockRepository dao = FileManager.getInstance().dao;
                final String currentDir = dirName;
                final FileInfoDao fileInfoDao = dao.daoSession.fileInfoDao;
                final List<FileInfo> sameFiles = fileInfoDao.queryBuilder()
                        .where(FileInfoDao.Properties.Id.eq(info.id)).list();
                if (sameFiles != null) {
                    String bitmapPath = "";
                    for (FileInfo sameFile : sameFiles) {
                        sameFile.dirName = targetDir;
                        // If several rows come back, bitmapPath ends as the last row's
                        // fileImagePath.
                        bitmapPath = sameFile.fileImagePath;
                        fileInfoDao.update(sameFile);
                    }
                    final FileDirectoryDao directoryDao = dao.daoSession.fileDirectoryDao;
                    // Each directory query expects at least one row; calling next() on an empty
                    // result throws NoSuchElementException.
                    final FileDirectory oldDirectory = directoryDao.queryBuilder()
                            .where(FileDirectoryDao.Properties.DirName.eq(currentDir)).listIterator().next();
                    // The source count drops by one but never below 0: a count of 3 becomes 2, and
                    // a count of 0 stays 0.
                    int count = oldDirectory.dirFileCount;
                    if (count > 0) {
                        count--;
                    } else {
                        count = 0;
                    }
                    oldDirectory.dirFileCount = count;
                    directoryDao.update(oldDirectory);
                    final FileDirectory newDirectory = directoryDao.queryBuilder()
                            .where(FileDirectoryDao.Properties.DirName.eq(targetDir)).listIterator().next();
                    newDirectory.dirFileCount++;
                    if (!TextUtils.isEmpty(bitmapPath)) {
                        newDirectory.bitmapPath = bitmapPath;
                    }
                    directoryDao.update(newDirectory);
                }
                iterator.remove();
            }
        }
        // One full refresh covers all removals; the posted event names targetDir and carries
        // selectedCount as its type before the count resets.
        adapter.notifyDataSetChanged();
        postFileEvent(targetDir, selectedCount);
        selectedCount = 0;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_file_info_layout;
    }
}
