/*
 * Exercises the hidden-file vault through its screens. Static helpers make files in external
 * storage's DCIM folder and create folders through the name dialog. They also hide a file through
 * the add menu, the content pick and the folder list, open a folder row by name and long-press a
 * file by name. The folder helper asserts that exactly one database row exists per name. The first
 * test reaches the vault from the files tab. The second hides three files, sorts them three ways,
 * then moves, unhides and deletes them, checking disk state and database counts after each step.
 */
package app.lock.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import app.lock.TestSupport;
import app.lock.LockApplication;
import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.bean.FileInfoDao;
import app.lock.pp.R;

import com.lzx.lock.module.main.MainFileActivity;
import com.lzx.lock.module.main.NewMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    static File makeFile(String name, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        // mkdirs creates DCIM on first use, so the stream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes, so its length is exactly the number given; the size
            // sort and the unhide check rely on this.
            out.write(new byte[size]);
        }
        return file;
    }

    static void createFolder(MainFileActivity activity, String name) {
        activity.findViewById(R.id.iv_create_dir).performClick();
        // The create icon opens a dialog, and the latest dialog is taken to be the name prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dir_name)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** Hides the file through the add menu's "any file" entry and the folder picker. */
    static void hide(MainFileActivity activity, File file, String folder) {
        activity.findViewById(R.id.fl_action_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itg_add_file).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The any-file entry asks for content with a result, and receiveResult answers it with a
        // file URI as a picker would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A list dialog of folders follows; the item whose title matches is clicked, and a name
        // with no item fails the test.
        ListView folders = ShadowDialog.getLatestDialog().findViewById(R.id.lv_item);
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (folder.equals(((app.lock.widget.ListDialog.ListItem) folders.getAdapter().getItem(i)).title)) {
                folders.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no folder " + folder);
    }

    static FileDirectory folder(String name) {
        List<FileDirectory> rows = LockApplication.getInstance().daoSession.fileDirectoryDao.queryBuilder()
                .where(FileDirectoryDao.Properties.DirName.eq(name)).list();
        // Exactly one row per name is required, so a duplicate create would fail here.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    static List<String> names(List<FileInfo> files) {
        List<String> names = new ArrayList<>();
        for (FileInfo info : files) {
            names.add(info.fileName);
        }
        return names;
    }

    static FileInfoActivity openFolder(MainFileActivity main, String name) throws Exception {
        RecyclerView folders = main.findViewById(R.id.recycle_view_dir);
        // The list is laid out so its folder rows exist as children that can be searched by name.
        TestSupport.layout(folders);
        for (int i = 0; i < folders.getChildCount(); i++) {
            if (name.equals(((android.widget.TextView) folders.getChildAt(i).findViewById(R.id.tv_dir_name)).getText().toString())) {
                folders.getChildAt(i).performClick();
                Intent intent = shadowOf(main).getNextStartedActivity();
                // Clicking the row starts FileInfoActivity, which the test builds from that
                // intent.
                FileInfoActivity activity = Robolectric.buildActivity(FileInfoActivity.class, intent).setup().get();
                // The folder's files load asynchronously, so the helper waits until the list is
                // non-empty.
                TestSupport.waitFor(() -> !activity.fileInfos.isEmpty());
                return activity;
            }
        }
        throw new AssertionError("no folder row " + name);
    }

    static void select(FileInfoActivity activity, String fileName) {
        RecyclerView list = activity.findViewById(R.id.lv_info);
        TestSupport.layout(list);
        for (int i = 0; i < activity.fileInfos.size(); i++) {
            if (activity.fileInfos.get(i).fileName.equals(fileName)) {
                // The index into fileInfos is used as the adapter position, and a long press on
                // that row selects the file.
                list.findViewHolderForAdapterPosition(i).itemView.performLongClick();
                return;
            }
        }
        throw new AssertionError("no file " + fileName);
    }

    @Test
    public void filesTabOpensTheVaultAfterThePermissions() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main.findViewById(R.id.tab_files).performClick();
        main.findViewById(R.id.file_item_recycle).performClick();
        // With the permissions granted, the recycle entry starts no activity, while the files
        // entry below opens the vault.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        main.findViewById(R.id.file_item_files).performClick();
        assertEquals(MainFileActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hiddenFilesCanBeSortedMovedUnhiddenAndDeleted() throws Exception {
        File a = makeFile("b_photo.jpg", 300);
        File b = makeFile("a_photo.png", 100);
        File c = makeFile("c_notes.txt", 200);
        MainFileActivity main = Robolectric.buildActivity(MainFileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        createFolder(main, "Holiday");
        createFolder(main, "Other");
        // Creating Holiday a second time is expected to add nothing: the next lines check for one
        // Holiday row and two folders.
        createFolder(main, "Holiday");
        folder("Holiday");
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recycle_view_dir)).getAdapter().getItemCount());
        List<String> listed = new ArrayList<>();
        for (FileDirectory directory : app.lock.module.FileManager.getInstance().directories) {
            listed.add(directory.dirName);
        }
        assertEquals("[Holiday, Other]", listed.toString());
        for (File file : new File[]{a, b, c}) {
            hide(main, file, "Holiday");
            // Each file is gone from its original place once hidden.
            assertFalse(file.exists());
        }
        assertEquals(3, folder("Holiday").dirFileCount);
        // A file of the same name in another folder stays there when Holiday's is moved.
        createFolder(main, "Work");
        // A second c_notes.txt of 50 bytes goes to Work, so the later move must touch only
        // Holiday's copy.
        hide(main, makeFile("c_notes.txt", 50), "Work");

        FileInfoActivity files = openFolder(main, "Holiday");
        assertEquals(3, files.fileInfos.size());
        TestSupport.layout(files.getWindow().getDecorView());
        TestSupport.tap(files.findViewById(R.id.iv_right_menu));
        Dialog addMenu = ShadowDialog.getLatestDialog();
        // The folder screen's right menu opens the same add menu as the main screen.
        assertTrue(addMenu.isShowing() && addMenu.findViewById(R.id.itg_add_file) != null);
        addMenu.dismiss();
        for (FileInfo info : files.fileInfos) {
            // Each hidden file exists at its stored path.
            assertTrue(new File(info.filePath).exists());
        }
        files.findViewById(R.id.iv_sort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sort_name).performClick();
        // A name sort orders a, b, c by file name.
        assertEquals("[a_photo.png, b_photo.jpg, c_notes.txt]", names(files.fileInfos).toString());
        files.findViewById(R.id.iv_sort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sort_size).performClick();
        // A size sort gives 300, 200, 100 bytes, so b_photo, c_notes, a_photo puts the largest
        // first.
        assertEquals("[b_photo.jpg, c_notes.txt, a_photo.png]", names(files.fileInfos).toString());
        files.findViewById(R.id.iv_sort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sort_type).performClick();
        // A type sort puts jpg, png, txt in extension order.
        assertEquals("[b_photo.jpg, a_photo.png, c_notes.txt]", names(files.fileInfos).toString());

        select(files, "c_notes.txt");
        // The looper runs a second so the selection mode's view changes settle before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestSupport.layout(files.getWindow().getDecorView());
        TestSupport.tap(files.findViewById(R.id.iv_right_info_menu));
        // Tapping the info menu while a file is selected clears the selection count to zero.
        assertEquals(0, files.selectedCount);
        select(files, "c_notes.txt");
        files.findViewById(R.id.iv_move).performClick();
        ListView targets = ShadowDialog.getLatestDialog().findViewById(R.id.lv_item);
        // Item 0 of the move targets proves to be Other, as the counts below show.
        targets.performItemClick(null, 0, 0);
        assertEquals("[b_photo.jpg, a_photo.png]", names(files.fileInfos).toString());
        assertEquals(1, folder("Other").dirFileCount);
        assertEquals(2, folder("Holiday").dirFileCount);
        assertEquals(1, folder("Work").dirFileCount);
        assertEquals(1, LockApplication.getInstance().daoSession.fileInfoDao.queryBuilder()
                .where(FileInfoDao.Properties.DirName.eq("Work")).count());

        // A longer file now at the original place is replaced whole.
        makeFile("a_photo.png", 500);
        select(files, "a_photo.png");
        files.findViewById(R.id.iv_unBinder_all_files).performClick();
        // Unhiding writes the 100-byte a_photo.png back over the new 500-byte file, and b is that
        // path, so its length is 100 again.
        assertEquals(100, b.length());
        assertEquals("[b_photo.jpg]", names(files.fileInfos).toString());

        select(files, "b_photo.jpg");
        files.findViewById(R.id.iv_delete).performClick();
        // Delete asks for confirmation, and OK removes the file from the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(files.fileInfos.isEmpty());
        List<FileInfo> bin = LockApplication.getInstance().daoSession.fileInfoDao.queryBuilder()
                .where(FileInfoDao.Properties.IsRecycle.eq(true)).list();
        // The deleted file stays in the database marked as recycled.
        assertEquals("[b_photo.jpg]", names(bin).toString());
    }
}
