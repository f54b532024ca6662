/*
 * Ties the four DAO classes to one database at schema version 20. The constructor registers each
 * DAO class, sessions are built from the resulting config map, and the open helpers create all
 * tables on first open.
 */
package app.lock.bean;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class LockDaoMaster extends AbstractDaoMaster {
    @Override
    public final AbstractDaoSession newSession() {
        return createSession();
    }

    public static void createAllTables(Database db) {
        FileInfoDao.createTable(db);
        CommLockInfoDao.createTable(db);
        FileDirectoryDao.createTable(db);
        FaviterInfoDao.createTable(db);
    }

    public static void dropAllTables(Database db) {
        FileInfoDao.dropTable(db);
        CommLockInfoDao.dropTable(db);
        FileDirectoryDao.dropTable(db);
        FaviterInfoDao.dropTable(db);
    }

    public LockDaoMaster(Database db) {
        // LockOpenHelper passes the same 20, so raising the schema version means changing both.
        super(db, 20);
        registerDaoClass(FileInfoDao.class);
        registerDaoClass(CommLockInfoDao.class);
        registerDaoClass(FileDirectoryDao.class);
        registerDaoClass(FaviterInfoDao.class);
    }

    /**
     * Uses the Session identity scope, so within one session a given row loads into a single
     * cached object.
     */
    public final LockDaoSession createSession() {
        return new LockDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public final LockDaoSession newSession(IdentityScopeType type) {
        return new LockDaoSession(db, type, daoConfigMap);
    }

    public static abstract class LockOpenHelper extends DatabaseOpenHelper {
        public LockOpenHelper(Context context, String name) {
            super(context, name, 20);
        }

        public void onCreate(Database db) {
            LockDaoMaster.createAllTables(db);
        }
    }

    public static final class DevOpenHelper extends LockOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        /**
         * Any version change drops every table and recreates it empty, so stored file, lock,
         * folder and name rows are all lost.
         */
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            LockDaoMaster.dropAllTables(db);
            onCreate(db);
        }
    }
}
