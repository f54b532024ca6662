/*
 * Lets the user pick files from a list of paths and import the chosen ones into a hidden folder.
 * start packs the paths and a title into the intent, and initData turns each path into an
 * unselected SelectFile shown in a grid. Import opens a folder list built from
 * FileManager.directories, ending with a "create new folder" entry. onFolderSelected either
 * creates that folder first or uses the chosen one. moveSelectedTo then imports each selected file
 * and posts the folder on EventBus, and the screen switches to MainFileActivity.
 */
package app.lock.module.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.lock.adapter.SelectFileGridAdapter;
import app.lock.base.BaseActivity;
import app.lock.bean.FileDirectory;
import app.lock.bean.SelectFile;
import app.lock.module.FileManager;
import app.lock.pp.R;
import app.lock.utils.MediaFileUtils;
import app.lock.widget.DirDialog;
import app.lock.widget.ListDialog;

import com.lzx.lock.module.main.MainFileActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择导入的文件
 */
public class SelectInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private Button importButton;
    private GridView gridView;
    private CheckBox selectAllBox;
    private TextView countText, titleText;

    /**
     * Backs the grid adapter; each entry's isSelect flag records the user's choice.
     */
    List<SelectFile> selectFiles;
    SelectFileGridAdapter adapter;

    /**
     * Number of selected files, shown by updateCount and checked by onFolderSelected, which does
     * nothing while it is 0.
     */
    int selectedCount = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_info;
    }

    @Override
    protected final void initViews() {
        backView = findViewById(R.id.iv_back);
        countText = findViewById(R.id.tv_count);
        titleText = findViewById(R.id.tv_title);
        selectAllBox = findViewById(R.id.cb_select_all);
        gridView = findViewById(R.id.grid_view);
        importButton = findViewById(R.id.btn_import);
    }

    /**
     * Every path starts unselected, so the counter starts at "0/N"; for example, three paths give
     * "0/3".
     */
    @Override
    protected final void initData() {
        selectFiles = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            ArrayList<String> paths = intent.getStringArrayListExtra("fileList");
            int size = paths.size();
            for (int i = 0; i < size; i++) {
                String path = paths.get(i);
                SelectFile info = new SelectFile(path, false);
                selectFiles.add(info);
            }
            String title = intent.getStringExtra("title");
            titleText.setText(title);
            countText.setText("0/" + selectFiles.size());
        }

        adapter = new SelectFileGridAdapter(mContext, selectFiles);

        gridView.setAdapter(adapter);
    }

    /**
     * Empties the shared list and tells the adapter, so it holds no entries after the activity
     * ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectFiles.clear();
        adapter.notifyDataSetChanged();

    }

    @Override
    protected final void initListeners() {
        backView.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        importButton.setOnClickListener(this);
        gridView.setOnItemClickListener(new SelectInfoItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        } else if (v == selectAllBox) {
            //全选
            int size = selectFiles.size();
            for (int i = 0; i < size; i++) {
                // Applies the checkbox state to every file, so the count becomes all or nothing.
                // Example: 4 files with the box checked give "4/4".
                selectFiles.get(i).isSelect = selectAllBox.isChecked();
            }

            selectedCount = selectAllBox.isChecked() ? selectFiles.size() : 0;
            updateCount(selectedCount);
            adapter.notifyDataSetChanged();
        } else if (v == importButton) {
            //导入

            ListDialog dialog = new ListDialog(mContext);
            dialog.itemListener = new SelectInfoPickListener(this);
            dialog.show();

            dialog.setTitle(getString(R.string.select_folder));
            List<FileDirectory> directories = FileManager.getInstance().directories;
            int length = directories.size();
            for (int i = 0; i < length; i++) {
                FileDirectory directory = directories.get(i);
                dialog.addItem(new ListDialog.ListItem(directory.dirName));
            }
            // The selected flag marks the create-new entry, which onFolderSelected uses to tell it
            // apart from existing folders. It is added last, after the folders in list order.
            ListDialog.ListItem newFolder = new ListDialog.ListItem(getString(R.string.create_new_folder));
            newFolder.selected = true;
            dialog.addItem(newFolder);
            // Items are added after show, so the adapter is told of the change here.
            dialog.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Example: choosing an existing folder titled "Trips" imports into "Trips" at once; choosing
     * the last entry first asks for a name in DirDialog.
     */
    final void onFolderSelected(ListDialog.ListItem item) {
        if (selectedCount == 0) return;
        if (item.selected) {
            //create a folder
            DirDialog dialog = new DirDialog(mContext);
            dialog.listener = folder -> {
                FileManager manager = FileManager.getInstance();
                // The folder is created, saved, added to the manager's list and made on disk
                // before moveSelectedTo, so the import has a target directory.
                FileDirectory directory = manager.createDirectory(folder);
                manager.saveDirectory(directory);
                manager.addDirectory(directory);
                MediaFileUtils.ensureDirectory(new File(MediaFileUtils.getHiddenDirPath(mContext), directory.dirName));
                moveSelectedTo(folder);
                Intent intent = new Intent(mContext, MainFileActivity.class);
                startActivity(intent);
                finish();
            };
            dialog.show();
        } else {
            moveSelectedTo(item.title);
            Intent intent = new Intent(mContext, MainFileActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Builds a new FileDirectory object for the target folder as the event payload; it is not
     * saved here. Its count is the number imported in this call, and its cover bitmapPath is the
     * last non-empty path returned by importFile. Example: 3 of 5 files selected, with importFile
     * returning a path for the first and third, gives count 3 and the cover from the third.
     */
    private void moveSelectedTo(String folder) {
        String dirPath;
        FileManager manager = FileManager.getInstance();
        FileDirectory directory = manager.createDirectory(folder);
        String bitmapPath;
        int fileCount = 0;
        for (SelectFile file : selectFiles) {
            if (file.isSelect) {
                fileCount++;
                File selected = new File(file.filePath);
                dirPath = MediaFileUtils.getHiddenDirPath(mContext);
                bitmapPath = manager.importFile(selected, dirPath, folder);
                if (!TextUtils.isEmpty(bitmapPath)) {
                    directory.bitmapPath = bitmapPath;
                }
            }
        }
        directory.dirFileCount = fileCount;
        // A plain post, not sticky: only subscribers registered at this moment receive the folder.
        org.greenrobot.eventbus.EventBus.getDefault().post(directory);
    }

    /**
     * Shows selected/total, for example "2/7".
     */
    final void updateCount(int count) {
        String selected = count + "";
        String total = selectFiles.size() + "";
        countText.setText(selected + "/" + total);
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
     * ClassCastException.
     */
    public static void start(Context context, String title, List<String> filePaths) {
        Intent intent = new Intent(context, SelectInfoActivity.class);
        intent.putStringArrayListExtra("fileList", (ArrayList<String>) filePaths);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
