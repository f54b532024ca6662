/*
 * Builds the vault's folder path under the root of external storage, and reads MediaStore's DATA
 * column. That column gives file paths behind uris and is used to group images and videos by
 * folder. getImageFolders and getVideoFolders share getFolders and differ only in the content uri
 * they query.
 */
package app.lock.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;

import app.lock.LockApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The vault's hidden folder on external storage, and the device's image and video folders.
 */
public final class MediaFileUtils {
    private static final String HIDDEN_DIR = ".app_lock_vault";

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getHiddenDirPath(Context context) {
        // The leading dot in the folder name hides it from many file listings by convention.
        return new File(getExternalStoragePath(), HIDDEN_DIR).getPath();
    }

    public static void initHiddenDirectories() {
        ensureDirectory(new File(getHiddenDirPath(LockApplication.getContext())));
    }

    public static void ensureDirectory(File dir) {
        // An existing directory is left as it is; mkdirs also creates any missing parent
        // directories.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * The file path behind a file: or a media content: uri, or null.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file: uri already carries the path. Any other uri is looked up through the content
        // resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor, and a null cursor is allowed.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // Any failure of the query is logged, and the method then returns null.
            CrashLogger.logException(e);
        }
        return null;
    }

    public static ArrayMap<String, List<String>> getImageFolders(Context context) {
        return getFolders(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static ArrayMap<String, List<String>> getVideoFolders(Context context) {
        return getFolders(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * The media files of the store, grouped by the name of the folder that holds them.
     */
    private static ArrayMap<String, List<String>> getFolders(Context context, Uri contentUri) {
        ArrayMap<String, List<String>> folders = new ArrayMap<>();
        try (Cursor cursor = context.getContentResolver().query(contentUri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // The key is the folder name only. /sdcard/DCIM/Camera and /sdcard/Other/Camera
                // both land under "Camera" in one list.
                String folder = new File(path).getParentFile().getName();
                List<String> paths = folders.get(folder);
                if (paths == null) {
                    paths = new ArrayList<>();
                    folders.put(folder, paths);
                }
                paths.add(path);
            }
        }
        return folders;
    }
}
