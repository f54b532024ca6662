/*
 * Previews one image passed as a SelectFile and offers back, details, share, unhide and delete.
 * viewType, set by start, picks the mode. Mode 2 works on a hidden file in the database: it
 * removes the record, restores the file and posts the SelectFile on EventBus. Any other value
 * offers a choice of destinations and a permanent delete through dialog listeners bound to this
 * activity. The page label doubles as the back button.
 */
package app.lock.module.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.lock.base.BaseActivity;
import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.bean.FileInfoDao;
import app.lock.bean.SelectFile;
import app.lock.data.FileLockRepository;
import app.lock.module.FileManager;
import app.lock.pp.R;
import app.lock.utils.FileUriUtils;
import app.lock.utils.MediaFileUtils;
import app.lock.widget.DeleteFileDialog;
import app.lock.widget.FileDetailDialog;
import app.lock.widget.HintDialog;
import app.lock.widget.ListDialog;

import java.io.File;
import java.util.List;

import photoview.PhotoView;

/**
 * 图片预览界面
 */
public class ShowImageActivity extends BaseActivity implements View.OnClickListener {
    private PhotoView photoView;
    private TextView pageText;
    private ImageView detailView;
    private ImageView shareView;
    private ImageView unbinderView;
    private ImageView deleteView;
    /**
     * Set from the "show_phone" extra; supplies the details, the paths for restore and the
     * fileInfoID for the database.
     */
    SelectFile selectFile;
    /**
     * 2 when the extra is missing; otherwise the value the caller passed to start.
     */
    private int viewType;
    private String filePath;

    /**
     * Carries viewType as an int extra and the SelectFile as a serializable under "show_phone",
     * the keys initData reads.
     */
    public static void start(Context context, SelectFile file, int viewType) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("view_type", viewType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("show_phone", file);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.show_image;
    }

    @Override
    protected final void initViews() {
        photoView = findViewById(R.id.phone_view);
        pageText = findViewById(R.id.tv_back);
        detailView = findViewById(R.id.iv_detail);
        shareView = findViewById(R.id.iv_share);
        unbinderView = findViewById(R.id.iv_unbinder);
        deleteView = findViewById(R.id.iv_delete);
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            viewType = intent.getIntExtra("view_type", 2);
            Bundle bundle = intent.getExtras();//.getExtras()得到intent所附带的额外数据
            // Without a bundle or SelectFile, the method returns before loading an image and
            // before setting the page label.
            if (bundle == null) {
                return;
            }
            selectFile = (SelectFile) bundle.getSerializable("show_phone");//这里的serializable就是putExtra的serializable
            if (selectFile == null) {
                return;
            }
            filePath = selectFile.filePath;
            // The image is loaded straight from the file path as a file URI.
            photoView.setImageURI(Uri.fromFile(new File(filePath)));
        }
        // Only one image is shown, so the label is always "1/1".
        pageText.setText("1/1");
    }

    @Override
    protected final void initListeners() {
        pageText.setOnClickListener(this);
        detailView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        unbinderView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (pageText == v) {
            finish();
        } else if (detailView == v) {
            // Details are built from the SelectFile fields, without a database lookup.
            FileInfo info = new FileInfo();
            info.fileType = selectFile.filetype;
            info.originalFilePath = selectFile.originalPath;
            info.fileSize = selectFile.fileSize;
            info.fileTime = selectFile.fileTime;
            info.fileName = selectFile.fileName;

            FileDetailDialog dialog = new FileDetailDialog(mContext);
            dialog.show(info);
        } else if (shareView == v) {
            Uri uri = FileUriUtils.getFileUri(mContext, new File(filePath));
            // Nothing is shared when FileUriUtils cannot make a URI.
            if (uri == null) return;

            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
            intentShareFile.setType("*/*");
            startActivity(Intent.createChooser(intentShareFile, "Share File"));
        } else if (unbinderView == v) {

            // Exceptions in either mode are caught and dropped, so a failure leaves the screen
            // open without a message.
            try {
                if (viewType == 2) {
                    FileLockRepository dao = FileManager.getInstance().dao;//数据访问对象
                    int id = selectFile.fileInfoID;
                    boolean response = viewType == 1;
                    FileInfoDao fileInfoDao = dao.daoSession.fileInfoDao;
                    // Queries by id and uses the first match. With no match, the record and folder
                    // count are left alone, but the file is still restored.
                    List<FileInfo> infos = fileInfoDao.queryBuilder().where(FileInfoDao.Properties.Id.eq(id)).list();
                    if (infos != null && !infos.isEmpty()) {
                        FileInfo deleted = infos.get(0);
                        fileInfoDao.delete(deleted);
                        if (!response) {
                            // 所在目录的文件数减一
                            FileDirectoryDao directoryDao = dao.daoSession.fileDirectoryDao;
                            FileDirectory directory = directoryDao.queryBuilder()
                                    .where(FileDirectoryDao.Properties.DirName.eq(deleted.dirName)).unique();
                            // Keeps the stored count in step with the removed record. Without a
                            // folder row the file is still restored below.
                            if (directory != null) {
                                directory.dirFileCount--;
                                directoryDao.update(directory);
                            }
                        }
                    }
                    FileInfo info = new FileInfo();
                    info.filePath = selectFile.filePath;
                    info.originalFilePath = selectFile.originalPath;
                    // Restore uses the SelectFile paths, moving from filePath to originalFilePath.
                    FileManager.getInstance().restoreFile(info);//还原文件

                    // A sticky post, so the SelectFile stays as the latest event of its type;
                    // RecycleBinFileInfoActivity's eventDeleteFile removes the matching row.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(selectFile);

                    finish();
                } else {
                    // In other modes, unhide asks where to put the file, and the choice goes to
                    // ShowImageMoveListener.
                    ListDialog dialog = new ListDialog(mContext);
                    dialog.itemListener = new ShowImageMoveListener(this);
                    dialog.show();
                    dialog.setTitle(mContext.getString(R.string.unhide));

                    ListDialog.ListItem originalPathItem = new ListDialog.ListItem();
                    originalPathItem.hasSubtitle = true;
                    originalPathItem.title = "Original Location";
                    // The first entry's subtitle shows the external storage path; the second entry
                    // shows fixed text.
                    originalPathItem.subtitle = MediaFileUtils.getExternalStoragePath();

                    ListDialog.ListItem hiddenPathItem = new ListDialog.ListItem();
                    hiddenPathItem.hasSubtitle = true;
                    hiddenPathItem.title = "Hidden Files";
                    hiddenPathItem.subtitle = "...sdcard/hidden/...";

                    dialog.addItem(originalPathItem);
                    dialog.addItem(hiddenPathItem);

                    dialog.adapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
            }
        } else if (deleteView == v) {
            try {
                // In mode 2, delete asks through DeleteFileDialog and hands the confirmation to
                // ShowImageRestoreListener. Other modes use HintDialog, with the permanent-delete
                // wording set after show.
                if (viewType == 2) {
                    DeleteFileDialog dialog = new DeleteFileDialog(mContext);
                    dialog.listener = new ShowImageRestoreListener(this);
                    dialog.show();
                } else {
                    HintDialog dialog = new HintDialog(mContext);
                    dialog.listener = new ShowImageDeleteListener(this);
                    dialog.show();
                    dialog.titleText.setText(R.string.delete_for_good);
                    dialog.contentText.setText(R.string.delete_for_good_hint);
                }
            } catch (Exception e) {
            }
        }
    }
}
