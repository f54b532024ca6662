package app.lock.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class FileUriUtils {

    /**
     * A uri that other apps may open: through the app's FileProvider from API 24, a file: uri
     * before. Null when the provider does not serve the file.
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        }
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            CrashLogger.logException(e);
            return null;
        }
    }
}
