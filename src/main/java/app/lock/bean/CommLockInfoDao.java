/*
 * Maps CommLockInfo entities to rows of the COMM_LOCK_INFO table through greenDAO's AbstractDao.
 * The bindValues overloads write fields into statements by position, readEntity and readKey read
 * them back from a cursor offset, and updateKeyAfterInsert stores the generated row id.
 * createTable, Properties, binding positions and cursor offsets share one column order, so a
 * change to one needs the same change in all.
 */
package app.lock.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CommLockInfoDao extends AbstractDao<CommLockInfo, Long> {

    public static final String TABLENAME = "COMM_LOCK_INFO";

    /**
     * Statement positions are one higher than Properties ordinals. clearBindings runs first so a
     * null id or string leaves its slot NULL instead of a value from the previous row, and
     * booleans are stored as 1 or 0. For example, an entity with a null id, packageName "a.b" and
     * isLocked true binds position 2 to "a.b" and position 4 to 1, leaving position 1 NULL so
     * SQLite generates the key.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, CommLockInfo entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.packageName;
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String appName = entity.appName;
        if (appName != null) {
            stmt.bindString(3, appName);
        }
        stmt.bindLong(4, entity.isLocked ? 1L: 0L);
        stmt.bindLong(5, entity.isFaviterApp ? 1L: 0L);
        stmt.bindLong(6, entity.isSysApp ? 1L: 0L);

        String topTitle = entity.topTitle;
        if (topTitle != null) {
            stmt.bindString(7, topTitle);
        }
        stmt.bindLong(8, entity.isSetUnLock ? 1L: 0L);
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's Database statements; edit both
     * together or rows will differ by code path.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, CommLockInfo entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.packageName;
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String appName = entity.appName;
        if (appName != null) {
            stmt.bindString(3, appName);
        }
        stmt.bindLong(4, entity.isLocked ? 1L: 0L);
        stmt.bindLong(5, entity.isFaviterApp ? 1L: 0L);
        stmt.bindLong(6, entity.isSysApp ? 1L: 0L);

        String topTitle = entity.topTitle;
        if (topTitle != null) {
            stmt.bindString(7, topTitle);
        }
        stmt.bindLong(8, entity.isSetUnLock ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block at offset; a NULL key becomes a null
        // Long.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CommLockInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+7 in createTable order; any non-zero stored flag
        // becomes true, so 1 reads as true and 0 as false.
        CommLockInfo entity = new CommLockInfo(
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // packageName
                cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // appName
                cursor.getShort(offset + 3) != 0, // isLocked
                cursor.getShort(offset + 4) != 0, // isFaviterApp
                cursor.getShort(offset + 5) != 0, // isSysApp
                cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // topTitle
                cursor.getShort(offset + 7) != 0 // isSetUnLock
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommLockInfo entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.id = cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
        entity.packageName = cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1);
        entity.appName = cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2);
        entity.isLocked = cursor.getShort(offset + 3) != 0;
        entity.isFaviterApp = cursor.getShort(offset + 4) != 0;
        entity.isSysApp = cursor.getShort(offset + 5) != 0;
        entity.topTitle = cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6);
        entity.isSetUnLock = cursor.getShort(offset + 7) != 0;
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CommLockInfo entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity so later updates and deletes can
        // find it by key.
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CommLockInfo entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CommLockInfo entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null entity.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public CommLockInfoDao(DaoConfig config, LockDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        String constraint = "";
        // PACKAGE_NAME is UNIQUE, so inserting a second row with an existing package name fails
        // with a constraint error. The flag columns are NOT NULL, which bindValues meets by always
        // binding 1 or 0, and AUTOINCREMENT keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"COMM_LOCK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0:id
                "\"PACKAGE_NAME\" TEXT UNIQUE ," + // 1:packageName
                "\"APP_NAME\" TEXT," + // 2:appName
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 3:isLocked
                "\"IS_FAVITER_APP\" INTEGER NOT NULL ," + // 4:isFaviterApp
                "\"IS_SYS_APP\" INTEGER NOT NULL ," + // 5:isSysApp
                "\"TOP_TITLE\" TEXT," + // 6:topTitle
                "\"IS_SET_UN_LOCK\" INTEGER NOT NULL );"); // 7:isSetUnLock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS keeps this from failing when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS \"COMM_LOCK_INFO\"");
    }

    /**
     * Property ordinals equal cursor offsets and are one less than binding positions; the last
     * argument is the column name used when building queries.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public static final Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public static final Property IsLocked = new Property(3, boolean.class, "isLocked", false, "IS_LOCKED");
        public static final Property IsFaviterApp = new Property(4, boolean.class, "isFaviterApp", false, "IS_FAVITER_APP");
        public static final Property IsSysApp = new Property(5, boolean.class, "isSysApp", false, "IS_SYS_APP");
        public static final Property TopTitle = new Property(6, String.class, "topTitle", false, "TOP_TITLE");
        public static final Property IsSetUnLock = new Property(7, boolean.class, "isSetUnLock", false, "IS_SET_UN_LOCK");
    };

}
