/*
 * Plays a hidden video passed in as a SelectFile and offers back, details, share, unhide and
 * delete actions. initData takes the SelectFile from the intent and starts playback. onClick looks
 * up its FileInfo record in FileLockRepository. For unhide or delete, it updates the record and
 * the owning folder's file count, posts the SelectFile as a sticky EventBus event and finishes.
 * RecycleBinFileInfoActivity subscribes to SelectFile events and removes the matching row.
 */
package app.lock.module.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import app.lock.base.BaseActivity;
import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.bean.SelectFile;
import app.lock.data.FileLockRepository;
import app.lock.module.FileManager;
import app.lock.utils.FileUriUtils;
import app.lock.widget.DeleteFileDialog;
import app.lock.widget.FileDetailDialog;
import app.lock.pp.R;

/**
 * 播放视频
 */
public class PlayVideoActivity extends BaseActivity implements View.OnClickListener {
    VideoView videoView;
    private View backView;
    private View detailView;
    private View shareView;
    private View unbinderView;
    private View deleteView;
    /**
     * Set in initData from the "select_file" extra; its fileInfoID links to the database record
     * and filePath to the video on disk.
     */
    private SelectFile selectFile;
    /**
     * Bound to this activity through its constructor; its behaviour lives in PlayVideoHandler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new PlayVideoHandler(PlayVideoActivity.this);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected final void initViews() {
        videoView = findViewById(R.id.video_view);
        backView = findViewById(R.id.tv_back);
        detailView = findViewById(R.id.iv_detail);
        shareView = findViewById(R.id.iv_share);
        unbinderView = findViewById(R.id.iv_unbinder);
        deleteView = findViewById(R.id.iv_delete);
        videoView.setMediaController(new MediaController(this));
    }

    /**
     * Playback starts as soon as the path is set, with controls from the MediaController attached
     * in initViews. Without extras nothing plays.
     */
    @Override
    protected final void initData() {

        Intent intent = getIntent();
        if (intent != null) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                selectFile = (SelectFile) bundle.getSerializable("select_file");//这里的serializable就是putExtra的serializable
                String path = selectFile.filePath;
                videoView.setVideoPath(path);
                videoView.start();
            }
        }
    }


    @Override
    protected final void initListeners() {
        backView.setOnClickListener(this);
        detailView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        unbinderView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        videoView.setOnPreparedListener(new PlayVideoPreparedListener(this));
    }

    @Override
    public void onClick(View v) {
        // The record is looked up on every click before branching, so each action sees the current
        // database state. A missing record skips details and database updates, but not the restore
        // or delete steps.
        FileLockRepository dao = FileManager.getInstance().dao;
        FileInfo info = dao.getFileInfoById(selectFile.fileInfoID);
        if (v == backView) {
            finish();
        } else if (v == detailView && info != null) {
            new FileDetailDialog(mContext).show(info);
        } else if (v == shareView) {
            Uri uri = FileUriUtils.getFileUri(mContext, new File(selectFile.filePath));
            if (uri != null) {
                Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType("*/*");
                startActivity(Intent.createChooser(share, "Share File"));
            }
        } else if (v == unbinderView) {
            // Unhide removes the record and lowers the folder count first, then restores the file
            // from filePath to originalPath even if no record was found.
            if (info != null) {
                dao.deleteFileInfo(info);
                lowerFolderCount(dao, info.dirName);
            }
            FileInfo restored = new FileInfo();
            restored.filePath = selectFile.filePath;
            restored.originalFilePath = selectFile.originalPath;
            FileManager.restoreFile(restored);
            EventBus.getDefault().postSticky(selectFile);
            finish();
        } else if (v == deleteView) {
            DeleteFileDialog dialog = new DeleteFileDialog(mContext);
            // Deletion keeps the record and only flags isRecycle. The event and finish run only
            // after the dialog confirms.
            dialog.listener = () -> {
                if (info != null) {
                    info.isRecycle = true;
                    dao.daoSession.fileInfoDao.update(info);
                    lowerFolderCount(dao, info.dirName);
                }
                EventBus.getDefault().postSticky(selectFile);
                finish();
            };
            dialog.show();
        }
    }

    /**
     * Example: a folder row with dirFileCount 5 becomes 4. unique() expects at most one folder
     * with that name; with none, nothing is changed.
     */
    private static void lowerFolderCount(FileLockRepository dao, String dirName) {
        FileDirectory dir = dao.daoSession.fileDirectoryDao.queryBuilder()
                .where(FileDirectoryDao.Properties.DirName.eq(dirName)).unique();
        if (dir != null) {
            dir.dirFileCount--;
            dao.daoSession.fileDirectoryDao.update(dir);
        }
    }
}
