/*
 * Handles taps and long presses on the hidden-file list of FileInfoActivity. While any item is
 * selected, a tap toggles selection just as a long press does. Otherwise, types that pass the
 * image check open in ShowImageActivity, or in PlayVideoActivity if they also pass the video
 * check. Every other type goes to an external viewer through a content URI. A long press flips an
 * item's isSelect, keeps selectedCount in step, and shows or hides the action menu as the count
 * crosses zero.
 */
package app.lock.module.main;

import android.content.Intent;
import android.net.Uri;

import app.lock.bean.FileInfo;
import app.lock.bean.SelectFile;
import app.lock.module.FileManager;
import app.lock.pattern.ItemCallback;
import app.lock.pp.R;
import app.lock.utils.FileUriUtils;


import java.io.File;

final class FileInfoItemListener implements ItemCallback {

    final FileInfoActivity activity;

    FileInfoItemListener(FileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object object, int pos) {
        FileInfoActivity infoActivity = this.activity;

        // Once the count is above zero, a tap toggles selection instead of opening the file, so
        // one long press starts multi-select.
        if (infoActivity.selectedCount > 0) {
            onItemLongClick(object, pos);
            return;
        }

        // Assumes the adapter hands over FileInfo objects; any other type throws
        // ClassCastException here.
        FileInfo fileInfo = (FileInfo) object;
        FileManager fileManager = FileManager.getInstance();
        if (fileManager.isImageFile(fileInfo.fileType)) {
            SelectFile imageFile = new SelectFile();
            imageFile.dirName = fileInfo.dirName;
            imageFile.filePath = fileInfo.filePath;
            imageFile.fileSize = fileInfo.fileSize;
            imageFile.fileName = fileInfo.fileName;
            imageFile.fileTime = fileInfo.fileTime;
            imageFile.originalPath = fileInfo.originalFilePath;
            imageFile.filetype = fileInfo.fileType;
            // id is unboxed with intValue, so a null id throws NullPointerException here.
            imageFile.fileInfoID = fileInfo.id.intValue();
            // Videos (mp4 counts as an image too, for its thumbnail) play in PlayVideoActivity.
            if (fileManager.isVideoFile(fileInfo.fileType)) {
                infoActivity.startActivity(new Intent(infoActivity.mContext, PlayVideoActivity.class).putExtra("select_file", imageFile));
                return;
            }
            // 2: opened from the hidden files
            ShowImageActivity.start(infoActivity.mContext, imageFile, 2);
            infoActivity.overridePendingTransition(R.anim.alpha_animal, R.anim.alpha_animal_out);
            return;
        }

        // Files that fail the image check fall through to an external viewer. Any exception from
        // building the URI or starting the activity is only printed.
        try {
            Intent noMediaIntent = infoActivity.fileManager.createViewIntent();
            Uri uriForFile = FileUriUtils.getFileUri(infoActivity.mContext, new File(fileInfo.filePath));
            // With no URI for the path, the tap ends without opening anything.
            if (uriForFile == null) {
                return;
            }
            noMediaIntent.setDataAndType(uriForFile, infoActivity.fileManager.getMimeType(fileInfo.filePath));
            infoActivity.startActivity(noMediaIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(Object object, int pos) {
        FileInfoActivity infoActivity = this.activity;

        FileInfo fileInfo = (FileInfo) object;
        // Toggling means a second long press on the same item unselects it. The count moves by
        // exactly one per call: selecting two items and then unselecting one leaves 1.
        fileInfo.isSelect = !fileInfo.isSelect;
        if (fileInfo.isSelect) {
            infoActivity.selectedCount++;
        } else {
            infoActivity.selectedCount--;
        }
        infoActivity.adapter.notifyItemChanged(pos);
        // The menu is shown when the count becomes positive and hidden when it returns to zero.
        // The isInfoMenuShowing checks avoid showing or hiding it twice.
        if (infoActivity.selectedCount > 0) {
            if (!infoActivity.infoMenu.isInfoMenuShowing()) {
                infoActivity.infoMenu.showInfoMenu();
            }
        } else {
            if (infoActivity.infoMenu.isInfoMenuShowing()) {
                infoActivity.infoMenu.hideInfoMenu();
            }
        }
    }
}
