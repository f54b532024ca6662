/*
 * Shows the hidden-file folders as a RecyclerView list that can switch between a two-column grid
 * and a single column, and remembers that choice in preferences. initData needs the views found in
 * initViews, registers this screen with EventBus and loads the folders from the repository on an
 * io thread, handing them to FileListCallback on the main thread. EventBus handlers keep fileList
 * and the adapter in step when a folder is created or imported into, or when a file count changes.
 * A media result from onActivityResult opens a folder chooser, and moveFileToDir imports the file
 * and posts the folder back to addFileCallback. onDestroy unregisters and clears the FileManager
 * singleton's shared directory list.
 */
package com.lzx.lock.module.main;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import app.lock.adapter.MainFileAdapter;
import app.lock.adapter.SpaceItemDecoration;
import app.lock.base.AppConstants;
import app.lock.base.BaseActivity;
import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.data.FileDirectorySubscriber;
import app.lock.data.FileLockRepository;
import app.lock.module.FileManager;
import app.lock.module.MediaPicker;
import app.lock.pp.R;
import app.lock.utils.MediaFileUtils;
import app.lock.utils.PreferenceHelper;
import app.lock.utils.ViewUtils;
import app.lock.widget.DirDialog;
import app.lock.widget.FileDirMenuDialog;
import app.lock.widget.FileTitle;
import app.lock.widget.ListDialog;
import app.lock.widget.SortPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFileActivity extends BaseActivity implements View.OnClickListener {

  private FileTitle titleBar;
  private RecyclerView recyclerView;
  /**
   * Starts as grid but is replaced in initData by the stored preference, and is flipped and saved
   * by the switch button.
   */
  private boolean gridLayout = true;

  ImageView actionButton;

  MainFileAdapter adapter;
  /**
   * Backing list shared with the adapter; every change here must be followed by a matching notify
   * call or rows go stale.
   */
  List<FileDirectory> fileList;
  private DirDialog dirDialog;

  private SpaceItemDecoration spaceDecoration;
  private SortPopupWindow sortPopup = null;

  /**
   * directories is the singleton list that showFolderPicker reads, so clearing it leaves the
   * folder chooser empty until it is filled again.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    actionButton.clearAnimation();
    if (fileRepository != null) fileRepository.refresh();
    fileManager.directories.clear();
    EventBus.getDefault().unregister(this);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  FileManager fileManager;

  @Override protected final void initViews() {
    titleBar = findViewById(R.id.file_tile);
    recyclerView = findViewById(R.id.recycle_view_dir);
    actionButton = findViewById(R.id.fl_action_button);
  }

  @Override protected final void initData() {
    EventBus.getDefault().register(this);
    fileList = new ArrayList<>();
    spaceDecoration = new SpaceItemDecoration(ViewUtils.dpToPx(8.0F));
    // The key "dir_gird_layout" must match the one written in onClick character for character, or
    // the choice is never read back.
    gridLayout = PreferenceHelper.getInstance().getBoolean("dir_gird_layout", true);

    adapter = new MainFileAdapter(this, fileList);
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    adapter.listener = new FileItemListener(this);

    fileManager = FileManager.getInstance();
    fileRepository = fileManager.dao;
    // The repository is read on Schedulers.io(), and results come back on the main thread, because
    // FileListCallback touches views.
    io.reactivex.Observable.create(new FileDirectorySubscriber(fileRepository))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FileListCallback(this)::accept);
  }

  /**
   * Only redraws rows; the list is untouched, so the adapter reads the new count when it rebinds.
   * A row matches if its dirName equals the item's path or its name. There is no break, so every
   * matching row is refreshed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onChangeDirFileCount(
      app.lock.bean.FileItem item) {
    int len = fileList.size();
    for (int i = 0; i < len; i++) {
      FileDirectory fileDirectory = fileList.get(i);
      if (fileDirectory.dirName.equals(item.path)) {
        adapter.notifyItemChanged(i);
      } else if (fileDirectory.dirName.equals(item.name)) {
        adapter.notifyItemChanged(i);
      }
    }
  }

  boolean animating = false;
  FileLockRepository fileRepository;

  /**
   * Receives the folder posted by moveFileToDir. If a row named "Photos" exists, only its
   * bitmapPath is copied and that row redrawn, and the posted dirFileCount is ignored. If there is
   * no row with that name, the folder goes through addFile.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void addFileCallback(FileDirectory directory) {
    int index = -1;
    int len = fileList.size();
    for (int i = 0; i < len; i++) {
      FileDirectory fileDirectory = fileList.get(i);
      if (fileDirectory.dirName.equals(directory.dirName)) {
        fileDirectory.bitmapPath = directory.bitmapPath;
        adapter.notifyItemChanged(i);
        index = i;
        break;
      }
    }
    if (index == -1) {
      addFile(directory);
    }
  }

  /**
   * Loads every stored folder with this exact name and appends the ones not already listed. The
   * contains check uses FileDirectory.equals. New rows go to the end without sorting.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void addDir(String dirName) {
    List<FileDirectory> fileDirectories = fileManager.dao.daoSession.fileDirectoryDao.queryBuilder()
        .where(FileDirectoryDao.Properties.DirName.eq(dirName))
        .list();
    if (fileDirectories == null || fileDirectories.isEmpty()) {
      return;
    }
    for (FileDirectory fileDirectory : fileDirectories) {
      if (!fileList.contains(fileDirectory)) {
        fileList.add(fileDirectory);
        adapter.notifyItemInserted(fileList.size() - 1);
      }
    }
  }

  @Override protected final void initListeners() {
    titleBar.getIvBack().setOnClickListener(this);
    titleBar.getIvDir().setOnClickListener(this);
    titleBar.getIvSwitch().setOnClickListener(this);
    titleBar.getIvSort().setOnClickListener(this);
    actionButton.setOnClickListener(this);
    recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
  }

  /**
   * Each branch matches the clicked view by identity against the title-bar icons and the action
   * button.
   */
  @Override public void onClick(View v) {
    if (v == titleBar.getIvBack()) {
      finish();
    } else if (v == titleBar.getIvDir()) {
      // The dialog is built once and reused; its listener creates a folder with the typed name and
      // lists it through addFile.
      if (dirDialog == null) {
        dirDialog = new DirDialog(this);
        dirDialog.listener = s -> addFile(fileManager.createDirectory(s));
      }
      if (!dirDialog.isShowing()) dirDialog.show();
    } else if (v == titleBar.getIvSwitch()) {
      gridLayout = !gridLayout;
      PreferenceHelper.getInstance().setBoolean("dir_gird_layout", gridLayout);
      updateLayoutManager();
    } else if (v == titleBar.getIvSort()) {
      if (sortPopup == null) {
        sortPopup = new SortPopupWindow(this);
        sortPopup.listener = new SortListener(this);
      }
      // Returns early so a second tap does not show the already open popup again; it opens 90dp to
      // the left of the sort icon.
      if (sortPopup.isShowing()) return;
      sortPopup.showAsDropDown(v, ViewUtils.dpToPx(-90.0F), 0);
      sortPopup.anchorView.setVisibility(View.GONE);
    } else if (v == actionButton) {
      // 点击FAB显示添加文件dialog
      if (actionDialog == null) {
        // actionHelper is created only with the first dialog, so it exists only after the action
        // button has been tapped once.
        actionHelper = new MediaPicker();
        actionDialog = new FileDirMenuDialog(this);
        actionDialog.listener = new MenuItemListener(this);
      }
      if (!actionDialog.isShowing()) actionDialog.show();
    }

  }

  private FileDirMenuDialog actionDialog;

  /**
   * Order matters: the row is shown first, then the folder is saved through FileManager, and last
   * the hidden folder is created on disk under the hidden dir path.
   */
  private void addFile(FileDirectory fileDirectory) {
    if (fileList.contains(fileDirectory)) return; // a folder of that name is listed already
    fileList.add(fileDirectory);
    adapter.notifyItemInserted(fileList.size() - 1);
    fileManager.saveDirectory(fileDirectory);
    fileManager.addDirectory(fileDirectory);
    MediaFileUtils.ensureDirectory(
        new File(MediaFileUtils.getHiddenDirPath(mContext), fileDirectory.dirName)); //create hidden dir
  }

  MediaPicker actionHelper;

  /**
   * viewMode is set before the layout manager is swapped, and the swap lays the rows out again.
   * Grid uses mode 0 with two spans and 8dp spacing; list uses mode 1 without spacing.
   */
  final void updateLayoutManager() {
    final RecyclerView.LayoutManager layoutManager;
    if (gridLayout) {
      adapter.viewMode = 0;
      layoutManager = new GridLayoutManager(this, 2);
      recyclerView.addItemDecoration(spaceDecoration);
    } else {
      adapter.viewMode = 1;
      recyclerView.removeItemDecoration(spaceDecoration);
      layoutManager = new LinearLayoutManager(this);
    }
    titleBar.getIvSwitch()
        .setBackgroundResource(gridLayout ? R.mipmap.arrangement : R.mipmap.arrangement_grid);
    recyclerView.setLayoutManager(layoutManager);
  }

  /**
   * Name sorts ascending, while creation time and file count sort largest first, so counts 3 and 7
   * order as 7, 3. Any other stored type makes the comparator return 0, and the stable
   * Collections.sort keeps the current order. The adapter is not notified here.
   */
  final void sortFiles() {
    int type = PreferenceHelper.getInstance().getInt(AppConstants.DIR_SORT_KEY);
    // 3: by name, 2: by creation time, 1: by file count
    Collections.sort(fileList, (o1, o2) -> type == 3
        ? o1.dirName.compareTo(o2.dirName)
        : type == 2 ? o1.createDirTime > o2.createDirTime ? -1
            : o1.createDirTime < o2.createDirTime ? 1 : 0
            : type == 1 ? o1.dirFileCount > o2.dirFileCount ? -1
                : o1.dirFileCount < o2.dirFileCount ? 1 : 0 : 0);
  }

  /**
   * Request 10001 reads this path instead of the result intent and returns early while it is null.
   */
  File cameraFile;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are dropped. Every handled request code ends in
    // showFolderPicker, unless no file path can be resolved.
    if (resultCode != RESULT_OK) return;
    if (requestCode == 10002) {
      Uri contentUri = data.getData();
      if (contentUri != null) {
        String file = MediaFileUtils.getPathFromUri(mContext, contentUri);
        if (TextUtils.isEmpty(file)) return;
        showFolderPicker(new File(file));
      }
    }
    if (requestCode == 10001) {
      if (cameraFile == null) return;
      String filePath = cameraFile.getAbsolutePath();
      if (TextUtils.isEmpty(filePath)) return;
      showFolderPicker(new File(filePath));
    }
    if (requestCode == 10003) {
      String file = MediaFileUtils.getPathFromUri(mContext, data.getData());
      if (TextUtils.isEmpty(file)) return;
      showFolderPicker(new File(file));
    }
    if (requestCode == 10004) {
      String file = MediaFileUtils.getPathFromUri(mContext, data.getData());
      if (TextUtils.isEmpty(file)) return;
      showFolderPicker(new File(file));
    }
  }

  /**
   * Items are added after show(), so notifyDataSetChanged is needed to display them. The choices
   * come from the FileManager singleton's directories, not from fileList.
   */
  private void showFolderPicker(File file) {
    ListDialog folderChoiceDialog = new ListDialog(mContext);
    folderChoiceDialog.itemListener = new FolderChoiceListener(this, file);
    folderChoiceDialog.show();
    folderChoiceDialog.setTitle(getString(R.string.select_folder));
    for (FileDirectory directory : FileManager.getInstance().directories) {
      folderChoiceDialog.addItem(new ListDialog.ListItem(directory.dirName));
    }
    folderChoiceDialog.adapter.notifyDataSetChanged();
  }

  /**
   * bitmapPath is replaced only when importFile returns a thumbnail path; an empty result keeps
   * the folder's existing image. The count of 1 only has an effect when addFileCallback adds this
   * folder as a new row.
   */
  final void moveFileToDir(File file, ListDialog.ListItem selectedItem) {
    FileDirectory fileDirectory =
        FileManager.getInstance().createDirectory(selectedItem.title);
    String thumbPath =
        FileManager.getInstance().importFile(file, MediaFileUtils.getHiddenDirPath(mContext),
            selectedItem.title);
    if (!TextUtils.isEmpty(thumbPath))
      fileDirectory.bitmapPath = thumbPath;  //可能为空 用默认的
    fileDirectory.dirFileCount = 1;
    EventBus.getDefault().post(fileDirectory);
  }

  // fades and scales the action button in (show) or out; ignored while an animation runs
  static void animateActionButton(MainFileActivity activity, boolean show) {
    // The flag is set here and not cleared in this method. Alpha and scale run together around the
    // button's centre for 200ms, from 0 to 1 when showing and from 1 to 0 when hiding.
    if (!activity.animating) {
      activity.animating = true;
      AlphaAnimation alphaAnimation = new AlphaAnimation(show ? 0.0F : 1.0F, show ? 1.0F : 0.0F);
      ScaleAnimation scaleAnimation = new ScaleAnimation(show ? 0.0F : 1.0F, show ? 1.0F : 0.0F,
          show ? 0.0F : 1.0F, show ? 1.0F : 0.0F,
          Animation.RELATIVE_TO_SELF, 0.5F,
          Animation.RELATIVE_TO_SELF, 0.5F);
      AnimationSet animationSet = new AnimationSet(false);
      animationSet.addAnimation(alphaAnimation);
      animationSet.addAnimation(scaleAnimation);
      animationSet.setDuration(200L);
      animationSet.setAnimationListener(new ActionButtonAnimationListener(activity, show));
      activity.actionButton.startAnimation(animationSet);
    }
  }

  /**
   * This layout must contain the file_tile, recycle_view_dir and fl_action_button views that
   * initViews looks up.
   */
  @Override public final int getLayoutId() {
    return R.layout.activity_main_file;
  }
}
