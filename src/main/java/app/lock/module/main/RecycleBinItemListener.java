/*
 * Handles taps and long presses on the recycle bin list. During selection a tap acts as a long
 * press. Otherwise video types open in an external viewer, images open in ShowImageActivity, and
 * anything else goes to an external viewer through a content URI. A long press toggles an item's
 * selection and keeps selectedCount and the menu in step.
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

/**
 * Click listener for items in the recycle bin file list.
 */
final class RecycleBinItemListener implements ItemCallback {

    private final RecycleBinFileInfoActivity activity;

    RecycleBinItemListener(RecycleBinFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object object, int pos) {
        // While any item is selected, a tap only toggles selection.
        if (activity.selectedCount > 0) {
            onItemLongClick(object, pos);
            return;
        }

        FileInfo fileInfo = (FileInfo) object;
        FileManager fileManager = FileManager.getInstance();
        // The video check comes first here, so a type that passes both checks opens in an external
        // viewer rather than as an image.
        if (fileManager.isVideoFile(fileInfo.fileType)) {
            try {
                Intent videoIntent = FileManager.createViewIntent();
                Uri uriForFile = FileUriUtils.getFileUri(activity.mContext, new File(fileInfo.filePath));
                // With no URI, nothing opens; the return below stops a video from ever reaching
                // the image branch.
                if (uriForFile != null) {
                    videoIntent.setDataAndType(uriForFile, fileManager.getMimeType(fileInfo.filePath));
                    activity.startActivity(videoIntent);
                }
                return;
            } catch (Exception e) {
                // Errors are only printed, and the method returns either way.
                e.printStackTrace();
                return;
            }
        }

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
            // 1: opened from the recycle bin
            ShowImageActivity.start(activity.mContext, imageFile, 1);
            activity.overridePendingTransition(R.anim.alpha_animal, R.anim.alpha_animal_out);
            return;
        }

        try {
            Intent noMediaIntent = FileManager.createViewIntent();
            // Neither video nor image: the file goes to the generic viewer and is skipped when no
            // URI can be built.
            Uri uriForFile = FileUriUtils.getFileUri(activity.mContext, new File(fileInfo.filePath));
            if (uriForFile == null) {
                return;
            }
            noMediaIntent.setDataAndType(uriForFile, fileManager.getMimeType(fileInfo.filePath));
            activity.startActivity(noMediaIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(Object object, int pos) {
        FileInfo fileInfo = (FileInfo) object;
        // Toggling with a count of 2 leaves 1 and the menu stays; unselecting the last item gives
        // 0 and the menu hides.
        fileInfo.isSelect = !fileInfo.isSelect;
        if (fileInfo.isSelect) {
            activity.selectedCount++;
        } else {
            activity.selectedCount--;
        }
        activity.adapter.notifyItemChanged(pos);

        // Show the menu while something is selected, hide it otherwise
        if (activity.selectedCount > 0) {
            if (!activity.fileInfoMenu.isInfoMenuShowing()) {
                activity.fileInfoMenu.showInfoMenu();
            }
        } else {
            if (activity.fileInfoMenu.isInfoMenuShowing()) {
                activity.fileInfoMenu.hideInfoMenu();
            }
        }
    }
}
