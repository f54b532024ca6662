/*
 * Carries out the action menu of RecycleBinFileInfoActivity on the entries of fileList whose
 * isSelect is set. Detail and share run here. Unhide and delete open dialogs whose listeners do
 * the work and then reset the selection. The right menu button does nothing, and hiding the menu
 * leaves selections untouched.
 */
package app.lock.module.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.lock.bean.FileInfo;
import app.lock.pp.R;
import app.lock.utils.FileUriUtils;
import app.lock.utils.MediaFileUtils;
import app.lock.widget.FileDetailDialog;
import app.lock.widget.FileInfoMenu;
import app.lock.widget.HintDialog;
import app.lock.widget.ListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Menu actions for the recycle bin file list: detail, share, unhide and delete.
 */
final class RecycleBinMenu extends FileInfoMenu.NoOpFileInfoCallback {

    final RecycleBinFileInfoActivity activity;

    RecycleBinMenu(RecycleBinFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetailClick() {
        // Details appear only when exactly one item is selected.
        if (activity.selectedCount != 1) {
            return;
        }
        Iterator<FileInfo> iterator = activity.fileList.iterator();
        while (iterator.hasNext()) {
            FileInfo fileInfo = iterator.next();
            if (fileInfo.isSelect) {
                new FileDetailDialog(activity.mContext).show(fileInfo);
                return;
            }
        }
    }

    @Override
    public void onShareClick() {
        // With nothing selected, nothing is shared.
        if (activity.selectedCount == 0) {
            return;
        }
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            ListIterator<FileInfo> iterator = activity.fileList.listIterator();
            while (iterator.hasNext()) {
                FileInfo fileInfo = iterator.next();
                if (!fileInfo.isSelect) {
                    continue;
                }
                Uri uriForFile = FileUriUtils.getFileUri(activity.mContext, new File(fileInfo.filePath));
                // Entries with no URI are skipped, and the chooser is still started even if none
                // remain.
                if (uriForFile != null) {
                    uris.add(uriForFile);
                }
            }
            Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.setType("*/*");
            activity.startActivity(Intent.createChooser(shareIntent, "Share File"));
            // A toast is also shown after the chooser starts.
            Toast.makeText(activity.mContext, "share", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity.mContext, "share failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUnbinderAllClick() {
        // There is no selectedCount check here, so the dialog opens even with nothing selected;
        // the listener then changes no entries.
        ListDialog listDialog = new ListDialog(activity.mContext);
        listDialog.itemListener = new RecycleBinUnhideListener(this);
        listDialog.show();
        listDialog.setTitle(activity.mContext.getString(R.string.unhide));

        // The order of the two entries matters: the "Original Location" entry goes first at
        // position 0 and the hidden-files entry second at position 1.
        ListDialog.ListItem source = new ListDialog.ListItem();
        source.hasSubtitle = true;
        source.title = "Original Location";
        source.subtitle = MediaFileUtils.getExternalStoragePath();

        ListDialog.ListItem hidden = new ListDialog.ListItem();
        hidden.hasSubtitle = true;
        hidden.title = "Hidden Files";
        hidden.subtitle = "...sdcard/hidden/...";

        listDialog.addItem(source);
        listDialog.addItem(hidden);
        listDialog.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick() {
        // Confirming goes to RecycleBinDeleteListener; the title and content texts are set after
        // show().
        HintDialog hintDialog = new HintDialog(activity.mContext);
        hintDialog.listener = new RecycleBinDeleteListener(this);
        hintDialog.show();
        hintDialog.titleText.setText(R.string.delete_for_good);
        hintDialog.contentText.setText(R.string.delete_for_good_hint);
    }

    @Override
    public boolean onRightMenuClick(View v) {
        // Does nothing and returns false.
        return false;
    }

    /**
     * Left empty: selections and selectedCount stay as they were when the menu hides.
     */
    @Override
    public void onMenuHidden() {

    }
}
