/*
 * Queries and deletes file and directory rows through the database session taken from the
 * application at construction. Files split on their IsRecycle flag: getPrivateFiles returns
 * flagged rows and getHiddenFilesInPath returns unflagged rows of one directory.
 */
package app.lock.data;

import android.text.TextUtils;

import app.lock.LockApplication;
import app.lock.bean.FileDirectory;
import app.lock.bean.FileDirectoryDao;
import app.lock.bean.FileInfo;
import app.lock.bean.FileInfoDao;
import app.lock.bean.LockDaoSession;
import app.lock.control.BasePresenter;

import java.util.Collections;
import java.util.List;

public final class FileLockRepository extends BasePresenter {
    public final LockDaoSession daoSession;

    public FileLockRepository() {
        super();
        LockApplication application = LockApplication.getInstance();
        daoSession = application.daoSession;
    }

    public final List<FileDirectory> getVisibleDirectories() {
        try {
            // A failing query gives null rather than an empty list, so callers must check for
            // null.
            return daoSession.fileDirectoryDao.queryBuilder().where(FileDirectoryDao.Properties.IsDelete.eq(false)).list();
        } catch (Exception e) {
            return null;
        }
    }

    public final List<FileInfo> getPrivateFiles() {
        List<FileInfo> fileInfos = daoSession.fileInfoDao.queryBuilder().where(FileInfoDao.Properties.IsRecycle.eq(true)).list();
        return fileInfos;
    }

    public final void deleteFileInfo(FileInfo fileInfo) {
        daoSession.fileInfoDao.delete(fileInfo);
    }

    public final void deleteFileById(int id) {
        FileInfo fileInfo = getFileInfoById(id);
        // An id with no matching row leaves the table unchanged.
        if (fileInfo != null)
            daoSession.fileInfoDao.delete(fileInfo);
    }

    public final FileInfo getFileInfoById(int id) {
        List<FileInfo> info = daoSession.fileInfoDao.queryBuilder().where(FileInfoDao.Properties.Id.eq(id)).list();
        if (info == null || info.isEmpty()) {
            return null;
        }
        // When several rows share the id, only the first one returned is used.
        return info.get(0);
    }

    public final List<FileInfo> getHiddenFilesInPath(String path) {
        // A null or empty path returns an immutable empty list without querying.
        if (TextUtils.isEmpty(path)) {
            return Collections.emptyList();
        }

        List<FileInfo> infos = daoSession.fileInfoDao.queryBuilder().where(FileInfoDao.Properties.DirName.eq(path)).where(FileInfoDao.Properties.IsRecycle.eq(false)).list();
        return infos;
    }

    public interface Callback<T> {
        void accept(T data);
    }

    public final void refresh() {
        // Disposes the subscriptions held by the base class, when there are any.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
