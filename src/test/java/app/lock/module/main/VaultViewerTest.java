/*
 * Runs the hidden-file vault end to end in Robolectric. It builds two small PNGs and a video file,
 * hides all three into a "Holiday" folder through the VaultTest helpers, and opens entries from
 * the folder list to reach the image viewer and the video player. Deleting from the viewer or the
 * folder list sends entries to the recycle bin. The bin's sort, restore and permanent delete then
 * update the FileInfo table, the bin list and the folder's file count. Unhiding from the player
 * puts the original file back. bin() reads the recycled rows straight from the shared database.
 */
package app.lock.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import app.lock.TestSupport;
import app.lock.LockApplication;
import app.lock.bean.FileInfo;
import app.lock.bean.FileInfoDao;
import app.lock.pp.R;

import com.lzx.lock.module.main.MainFileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Native graphics let image() encode a real PNG, and let the viewer later decode it into a
 * drawable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VaultViewerTest {

    @After
    public void tearDown() throws Exception {
        // bin() counts every recycled row in the shared database, so each test depends on this
        // reset leaving nothing behind for the next one.
        TestSupport.reset();
    }

    private static File image(String name) throws Exception {
        // VaultTest.makeFile creates the file at size 0, and the stream below then overwrites it
        // with an 8x8 ARGB bitmap in PNG form.
        File file = VaultTest.makeFile(name, 0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The list is laid out first so that view holders exist. The method finds the first adapter
     * position whose fileName matches, clicks that row, and returns the intent the activity
     * recorded, since Robolectric does not launch it. This only works while files follows the
     * adapter's order. An unknown name fails the test.
     */
    private static Intent open(android.app.Activity activity, List<FileInfo> files, String name) {
        RecyclerView list = activity.findViewById(R.id.lv_info);
        TestSupport.layout(list);
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).fileName.equals(name)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no file " + name);
    }

    private static List<FileInfo> bin() {
        // Only rows flagged IsRecycle come back, in query order; the test reads get(0) only while
        // a single row exists.
        return LockApplication.getInstance().daoSession.fileInfoDao.queryBuilder()
                .where(FileInfoDao.Properties.IsRecycle.eq(true)).list();
    }

    @Test
    public void viewerBinAndPlayer() throws Exception {
        File first = image("first.png");
        File second = image("second.png");
        File video = VaultTest.makeFile("clip.mp4", 500);
        MainFileActivity main = Robolectric.buildActivity(MainFileActivity.class).setup().get();
        // Lets work posted on the main looper during setup finish before the folder is created.
        shadowOf(Looper.getMainLooper()).idle();
        VaultTest.createFolder(main, "Holiday");
        for (File file : new File[]{first, second, video}) {
            VaultTest.hide(main, file, "Holiday");
        }
        FileInfoActivity folder = VaultTest.openFolder(main, "Holiday");

        Intent show = open(folder, folder.fileInfos, "first.png");
        // The viewer is built from the captured intent, so it receives the same extras the folder
        // list sent.
        ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, show).setup().get();
        assertNotNull(((ImageView) viewer.findViewById(R.id.phone_view)).getDrawable());
        viewer.findViewById(R.id.iv_delete).performClick();
        // Confirming in the latest dialog finishes the viewer and leaves first.png as the only
        // recycled row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals("first.png", bin().get(0).fileName);

        VaultTest.select(folder, "second.png");
        // Deleting from the folder list itself goes through the same confirm dialog and adds a
        // second bin row.
        folder.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(2, bin().size());

        RecycleBinFileInfoActivity recycle = Robolectric.buildActivity(RecycleBinFileInfoActivity.class).setup().get();
        // The bin screen fills fileList after setup, so the test polls until both recycled rows
        // are present.
        TestSupport.waitFor(() -> recycle.fileList.size() == 2);
        // Sorting by type keeps two images in their order.
        List<String> binOrder = VaultTest.names(recycle.fileList);
        recycle.findViewById(R.id.iv_sort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sort_type).performClick();
        assertEquals(binOrder, VaultTest.names(recycle.fileList));
        RecyclerView binList = recycle.findViewById(R.id.lv_info);
        TestSupport.layout(binList);
        // The bin order of the two images is not fixed here, so the row for first.png is found as
        // index 0 or 1 before it is long-clicked to select it.
        int firstIndex = recycle.fileList.get(0).fileName.equals("first.png") ? 0 : 1;
        binList.findViewHolderForAdapterPosition(firstIndex).itemView.performLongClick();
        recycle.findViewById(R.id.iv_unBinder_all_files).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_item)).performItemClick(null, 1, 1);
        assertEquals(0, recycle.selectedCount);
        // Two seconds of main-looper time let delayed UI work run before the menu state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(recycle.fileInfoMenu.isInfoMenuShowing());
        assertEquals(1, recycle.fileList.size());
        assertEquals(2, VaultTest.folder("Holiday").dirFileCount);

        // The hidden path of second.png is saved first, so its removal from disk can be checked
        // after the row is gone.
        String secondHidden = recycle.fileList.get(0).filePath;
        TestSupport.layout(binList);
        binList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        recycle.findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Permanent delete shows its own title and hint, which is what tells it apart from the
        // move-to-bin dialog.
        assertEquals(recycle.getString(R.string.delete_for_good), ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(recycle.getString(R.string.delete_for_good_hint), ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();
        assertFalse(new File(secondHidden).exists());
        assertTrue(bin().isEmpty());
        assertTrue(recycle.fileList.isEmpty());

        FileInfo hiddenVideo = null;
        // Keeps the last record named clip.mp4, whose filePath is the hidden location the player
        // must use.
        for (FileInfo info : folder.fileInfos) {
            if (info.fileName.equals("clip.mp4")) {
                hiddenVideo = info;
            }
        }
        Intent play = open(folder, folder.fileInfos, "clip.mp4");
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        // The player is given the hidden path directly, not the original file.
        assertEquals(hiddenVideo.filePath, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        // Unhiding recreates the original file, removes the hidden copy, drops the folder count
        // from 2 to 1 and closes the player.
        player.findViewById(R.id.iv_unbinder).performClick();
        assertTrue(video.exists());
        assertFalse(new File(hiddenVideo.filePath).exists());
        assertEquals(1, VaultTest.folder("Holiday").dirFileCount);
        assertTrue(player.isFinishing());
    }
}
