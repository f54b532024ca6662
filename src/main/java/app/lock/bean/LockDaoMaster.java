package app.lock.bean;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema version 20 appears both here and in LockOpenHelper, so both must be raised together.
 */
public final class LockDaoMaster extends AbstractDaoMaster {
    @Override
    public final AbstractDaoSession newSession() {
        return createSession();
    }

    /**
     * FileInfoDao's CREATE TABLE has no IF NOT EXISTS, so this throws on a database that already
     * holds that table.
     */
    public static void createAllTables(Database paramDatabase) {
        FileInfoDao.createTable(paramDatabase);
        CommLockInfoDao.createTable(paramDatabase);
        FileDirectoryDao.createTable(paramDatabase);
        FaviterInfoDao.createTable(paramDatabase);
    }

    public static void dropAllTables(Database paramDatabase) {
        FileInfoDao.dropTable(paramDatabase);
        CommLockInfoDao.dropTable(paramDatabase);
        FileDirectoryDao.dropTable(paramDatabase);
        FaviterInfoDao.dropTable(paramDatabase);
    }

    public LockDaoMaster(Database paramDatabase) {
        super(paramDatabase, 20);
        registerDaoClass(FileInfoDao.class);
        registerDaoClass(CommLockInfoDao.class);
        registerDaoClass(FileDirectoryDao.class);
        registerDaoClass(FaviterInfoDao.class);
    }

    public final LockDaoSession createSession() {
        // The default session uses Session identity scope: within one session, loading the same
        // key returns the same entity object.
        return new LockDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public final LockDaoSession newSession(IdentityScopeType paramIdentityScopeType) {
        return new LockDaoSession(db, paramIdentityScopeType, daoConfigMap);
    }

    public static abstract class LockOpenHelper extends DatabaseOpenHelper {
        public LockOpenHelper(Context context, String paramString) {
            super(context, paramString, 20);
        }

        /**
         * This runs only when the database file is first created.
         */
        public void onCreate(Database paramDatabase) {
            LockDaoMaster.createAllTables(paramDatabase);
        }
    }

    public static final class DevOpenHelper extends LockOpenHelper {
        public DevOpenHelper(Context paramContext, String paramString) {
            super(paramContext, paramString);
        }

        /**
         * Any version change drops every table and recreates it, so all stored rows are lost on
         * upgrade.
         */
        public final void onUpgrade(Database paramDatabase, int paramInt1, int paramInt2) {
            StringBuilder localStringBuilder = new StringBuilder("Upgrading schema from version ");
            localStringBuilder.append(paramInt1);
            localStringBuilder.append(" to ");
            localStringBuilder.append(paramInt2);
            localStringBuilder.append(" by dropping all tables");
            LockDaoMaster.dropAllTables(paramDatabase);
            onCreate(paramDatabase);
        }
    }
}
