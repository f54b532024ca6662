/*
 * Static helpers that start system activities to pick audio or files or to capture a photo or
 * video. Each uses its own request code (10001 to 10004), so the caller's onActivityResult can
 * tell the results apart.
 */
package app.lock.module;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.lock.utils.CrashLogger;
import app.lock.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class MediaPicker {
    public static void startAudioPicker(Activity activity) {
        try {
            Intent intent = new Intent("android.intent.action.PICK", null);
            intent.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*");
            activity.startActivityForResult(intent, 10004);
        } catch (Exception e) {
            // Any failure to start the picker, such as having no matching app, only shows a toast.
            ToastUtils.showLong("error");
        }
    }

    /**
     * Returns the file the camera is asked to write, or null without starting anything when
     * external storage is not mounted; the caller keeps this file to read the photo after request
     * 10001. Unlike the other starters, failures here propagate to the caller.
     */
    public static File startImageCapture(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Environment.getExternalStorageState().equals("mounted")) {
            // The name has one-second resolution, so two captures within the same second target
            // the same file.
            String timeStamp = (new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")).format(new Date());
            File file = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");
            if (sdkInt < 24) {
                intent.putExtra("output", Uri.fromFile(file));
            } else {
                ContentValues values = new ContentValues(1);
                values.put("_data", file.getAbsolutePath());
                Uri uri = activity.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra("output", uri);
            }

            activity.startActivityForResult(intent, 10001);
            return file;
        } else {
            return null;
        }
    }

    public static void startVideoCapture(Activity activity) {
        try {
            Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
            intent.putExtra("android.intent.extra.videoQuality", 1);
            activity.startActivityForResult(intent, 10003);
        } catch (Exception e) {
            ToastUtils.showLong("error");
        }

    }

    public static void startFilePicker(Activity activity) {
        try {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("*/*");
            intent.addCategory("android.intent.category.OPENABLE");
            activity.startActivityForResult(intent, 10002);
        } catch (Exception e) {
            CrashLogger.logException(e);
        }

    }
}
