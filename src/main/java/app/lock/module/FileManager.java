/*
 * Moves files into hidden folders and back, keeping records in the database reached through
 * FileLockRepository. importFile copies a file into dirPath/dirName, stores a FileInfo row,
 * updates the matching FileDirectory row's count and cover, then deletes the source. restoreFile
 * copies a hidden file back to its original folder. A single lazily created instance also keeps an
 * in-memory folder list and maps extensions to image, video or MIME types.
 */
package app.lock.module;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.lock.LockApplication;
import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.control.BasePresenter;
import app.lock.data.FileLockRepository;
import app.lock.utils.MediaFileUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件管理器
 */
public class FileManager extends BasePresenter {
    private ArrayMap<String, String> mimeTypes;
    private Context context;
    private static FileManager instance;
    /**
     * Extensions that isImageFile accepts; mp4 is included, so an imported mp4 also gets a cover
     * path.
     */
    private List<String> mediaExtensions;
    private List<String> videoExtensions = new ArrayList<>();

    public final FileLockRepository dao;

    /**
     * An in-memory folder list, separate from the database rows; addDirectory keeps equal entries
     * out of it.
     */
    public List<FileDirectory> directories;

    private FileManager() {
        directories = new ArrayList<>();
        dao = new FileLockRepository();
        context = LockApplication.getContext();
        videoExtensions.add("mp4");
        mediaExtensions = new ArrayList<>();
        mediaExtensions.add("bmp");
        mediaExtensions.add("jpg");
        mediaExtensions.add("jpeg");
        mediaExtensions.add("png");
        mediaExtensions.add("gif");
        mediaExtensions.add("mp4");
    }

    /**
     * Created on the first call inside a lock on the class, with a second null check so that
     * concurrent first callers build only one instance.
     */
    public static FileManager getInstance() {
        if (instance == null) {
            synchronized (FileManager.class) {
                if (instance == null) {
                    instance = new FileManager();
                }
            }
        }

        return instance;
    }

    /**
     * 添加文件夹信息
     */
    public final void addDirectory(FileDirectory directory) {
        if (!this.directories.contains(directory)) {
            this.directories.add(directory);
        }

    }

    public final void removeDirectory(FileDirectory directory) {
        try {
            if (this.directories.contains(directory)) {
                this.directories.remove(directory);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 创建文件夹对象
     */
    public final FileDirectory createDirectory(String dirName) {
        // The object is not saved; saveDirectory stores it. Its dirPath is the hidden root from
        // MediaFileUtils for this context.
        FileDirectory dir = new FileDirectory();
        dir.dirName = dirName;
        //默认，默认背景
        dir.bitmapPath = "";
        dir.dirPath = MediaFileUtils.getHiddenDirPath(context);
        dir.dirFileCount = 0;
        dir.dirSize = 0;
        dir.isSelected = false;
        dir.createDirTime = System.currentTimeMillis();

        return dir;
    }

    /**
     * 文件夹信息保存到本地数据库，重名时不保存
     */
    public final void saveDirectory(FileDirectory directory) {
        FileLockRepository repository = this.dao;
        if (directory != null) {
            FileDirectoryDao directoryDao = repository.daoSession.fileDirectoryDao;
            // Nothing is inserted when a row with the same dirName already exists, and a null
            // directory does nothing.
            if (directoryDao.queryBuilder().where(FileDirectoryDao.Properties.DirName.eq(directory.dirName)).count() > 0L) {
                return;
            }
            directoryDao.insert(directory);
        }
    }

    /**
     * 复制到私有文件夹并记录信息，返回图片地址
     */
    public final String importFile(File originalFile, String dirPath, String dirName) {
        // The empty string covers missing input, non-image files and any failure alike.
        if (originalFile == null || TextUtils.isEmpty(dirPath)) {
            return "";
        }

        try {
            File file = copyFile(originalFile, dirPath, dirName);
            String ext;
            // The extension is the text after the last dot: "a.tar.gz" gives "gz", and a name with
            // no dot gives "".
            if (!file.getName().contains(".")) {
                ext = "";
            } else {
                String[] fileName = file.getName().split("\\.");
                ext = fileName[fileName.length - 1];
            }
            //添加被隐藏文件的信息
            FileInfo fileInfo = new FileInfo();

            fileInfo.fileType = ext;
            fileInfo.originalFilePath = originalFile.getPath();
            fileInfo.dirName = dirName;
            fileInfo.filePath = file.getPath();
            fileInfo.fileName = file.getName();
            fileInfo.fileSize = file.length();
            fileInfo.fileImagePath = this.isImageFile(ext) ? file.getPath() : "";
            fileInfo.isRecycle = false;
            //保存数据库信息
            this.dao.daoSession.fileInfoDao.insert(fileInfo);
            //更新所在文件夹的文件数量和封面
            FileLockRepository repository = this.dao;
            // The copy lives in dirPath/dirName, so its parent's name is dirName and the lookup
            // finds that folder's row; if no row exists, the count and cover are left alone.
            String parentName = file.getParentFile().getName();
            String imagePath = fileInfo.fileImagePath;
            List<FileDirectory> list = repository.daoSession.fileDirectoryDao.queryBuilder().where(FileDirectoryDao.Properties.DirName.eq(parentName)).list();
            if (list != null && !list.isEmpty()) {
                FileDirectory directory = list.get(0);
                directory.dirFileCount++;
                // Only image files change the cover, so the cover becomes the latest image
                // imported here.
                if (!TextUtils.isEmpty(imagePath)) {
                    directory.bitmapPath = imagePath;
                }
                repository.daoSession.fileDirectoryDao.update(directory);
            }
            //删除原始文件
            originalFile.delete();

            return fileInfo.fileImagePath;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies bytes into a file of the same name inside dirPath/dirName and returns it. That folder
     * must already exist, because createNewFile throws when the parent is missing.
     */
    private static File copyFile(File originalFile, String dirPath, String dirName) throws Exception {
        //创建新文件
        File file = new File(dirPath + "/" + dirName, originalFile.getName());
        if (!file.exists() || !file.isFile()) {
            file.createNewFile();
        }

        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        FileInputStream fis = null;
        BufferedInputStream bufferedInputStream = null;
        // The streams are closed whether or not the copy succeeds.
        try {
            fis = new FileInputStream(originalFile.getPath());
            bufferedInputStream = new BufferedInputStream(fis);
            // An older, longer file of the same name keeps no trailing bytes.
            randomAccessFile.setLength(0);

            int len;
            // Each pass reads at most 1024 bytes and writes exactly the count read, so the last
            // partial chunk is not padded.
            byte[] b = new byte[1024];

            while ((len = bufferedInputStream.read(b, 0, b.length)) != -1) {
                randomAccessFile.write(b, 0, len);
            }
        } finally {
            closeQuietly(randomAccessFile);
            closeQuietly(bufferedInputStream);
            closeQuietly(fis);
        }

        return file;
    }

    /**
     * 关闭流
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否是视频
     */
    public final boolean isVideoFile(String ext) {
        return !TextUtils.isEmpty(ext) && this.videoExtensions.contains(ext.toLowerCase());
    }

    /**
     * 是否是图片
     */
    public final boolean isImageFile(String ext) {
        // The check ignores case, so "JPG" matches; an empty or null extension is never an image.
        if (TextUtils.isEmpty(ext)) {
            return false;
        } else {
            return this.mediaExtensions.contains(ext.toLowerCase());
        }
    }

    /**
     * Copies a hidden file back to the folder of its original path, then deletes the hidden copy;
     * database rows are not touched, and on any failure the hidden file is kept.
     */
    public static void restoreFile(FileInfo fileInfo) {
        try {
            //隐藏的文件
            File original = new File(fileInfo.filePath);
            //原文件应该存在的位置
            File dest = new File(fileInfo.originalFilePath).getParentFile();
            // Example: an originalFilePath of /sdcard/DCIM/a.jpg gives dest /sdcard/DCIM, so
            // copyFile receives /sdcard and DCIM and writes /sdcard/DCIM/a.jpg, since the hidden
            // file kept that name.
            copyFile(original, dest.getParentFile().getPath(), dest.getName());
            original.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes only the file on disk; its FileInfo row stays.
     */
    public static void deleteFile(FileInfo fileInfo) {
        new File(fileInfo.filePath).delete();
    }

    /**
     * Only the action and flags are set, so the caller adds the data URI and type. NEW_TASK allows
     * starting from a non-activity context, and from API 24 the read grant lets the viewer open a
     * content URI.
     */
    public static Intent createViewIntent() {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        return intent;
    }

    public final String getMimeType(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        // The table is filled on first use; the empty-key entry covers URLs with no extension.
        if (this.mimeTypes == null || this.mimeTypes.isEmpty()) {
            this.mimeTypes = new ArrayMap<>();
            this.mimeTypes.put("rar", "application/x-rar-compressed");
            this.mimeTypes.put("jpg", "image/jpeg");
            this.mimeTypes.put("zip", "application/zip");
            this.mimeTypes.put("pdf", "application/pdf");
            this.mimeTypes.put("doc", "application/msword");
            this.mimeTypes.put("docx", "application/msword");
            this.mimeTypes.put("wps", "application/msword");
            this.mimeTypes.put("xls", "application/vnd.ms-excel");
            this.mimeTypes.put("et", "application/vnd.ms-excel");
            this.mimeTypes.put("xlsx", "application/vnd.ms-excel");
            this.mimeTypes.put("ppt", "application/vnd.ms-powerpoint");
            this.mimeTypes.put("html", "text/html");
            this.mimeTypes.put("htm", "text/html");
            this.mimeTypes.put("txt", "text/plain");
            this.mimeTypes.put("mp3", "audio/mpeg");
            this.mimeTypes.put("mp4", "video/mp4");
            this.mimeTypes.put("3gp", "video/3gpp");
            this.mimeTypes.put("wav", "audio/x-wav");
            this.mimeTypes.put("avi", "video/x-msvideo");
            this.mimeTypes.put("flv", "flv-application/octet-stream");
            this.mimeTypes.put("", "*/*");
        }

        String mimeType = this.mimeTypes.get(ext.toLowerCase());
        return TextUtils.isEmpty(mimeType) ? "*/*" : mimeType;
    }
}
