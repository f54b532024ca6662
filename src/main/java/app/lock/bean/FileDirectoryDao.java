/*
 * Maps FileDirectory entities to the FILE_DIRECTORY table with greenDAO. Unlike the other tables
 * here, the key column is named id rather than _id, and the other columns reuse the camelCase
 * field names. bindValues writes fields by position, readEntity and readKey read them back from a
 * cursor offset, and updateKeyAfterInsert stores the generated key. All of them depend on the
 * column order declared in createTable.
 */
package app.lock.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FileDirectoryDao extends AbstractDao<FileDirectory, Long> {

    public static final String TABLENAME = "FILE_DIRECTORY";

    /**
     * Positions 1 to 4 hold the key and three strings, left NULL when the field is null because
     * clearBindings runs first. Positions 5 to 7 are numbers and 8 is the isDelete flag as 1 or 0.
     * The int fields dirFileCount and dirSize widen to long for bindLong.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, FileDirectory entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dirPath = entity.dirPath;
        if (dirPath != null) {
            stmt.bindString(2, dirPath);
        }

        String bitmapPath = entity.bitmapPath;
        if (bitmapPath != null) {
            stmt.bindString(3, bitmapPath);
        }

        String dirName = entity.dirName;
        if (dirName != null) {
            stmt.bindString(4, dirName);
        }
        stmt.bindLong(5, entity.dirFileCount);
        stmt.bindLong(6, entity.createDirTime);
        stmt.bindLong(7, entity.dirSize);
        stmt.bindLong(8, entity.isDelete ? 1L: 0L);
    }

    /**
     * Same binding for greenDAO's Database statements; keep both overloads identical.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, FileDirectory entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dirPath = entity.dirPath;
        if (dirPath != null) {
            stmt.bindString(2, dirPath);
        }

        String bitmapPath = entity.bitmapPath;
        if (bitmapPath != null) {
            stmt.bindString(3, bitmapPath);
        }

        String dirName = entity.dirName;
        if (dirName != null) {
            stmt.bindString(4, dirName);
        }
        stmt.bindLong(5, entity.dirFileCount);
        stmt.bindLong(6, entity.createDirTime);
        stmt.bindLong(7, entity.dirSize);
        stmt.bindLong(8, entity.isDelete ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the start of the entity's column block; NULL maps to a null Long.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public FileDirectory readEntity(Cursor cursor, int offset) {
        // dirFileCount and dirSize are read with getInt to match their int fields, while
        // createDirTime needs getLong. For a row with dirName "x", dirFileCount 3 and isDelete
        // stored as 0, the entity gets dirName "x", dirFileCount 3 and isDelete false.
        FileDirectory entity = new FileDirectory(
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // dirPath
                cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // bitmapPath
                cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // dirName
                cursor.getInt(offset + 4), // dirFileCount
                cursor.getLong(offset + 5), // createDirTime
                cursor.getInt(offset + 6), // dirSize
                cursor.getShort(offset + 7) != 0 // isDelete
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FileDirectory entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor path.
        entity.id = cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
        entity.dirPath = cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1);
        entity.bitmapPath = cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2);
        entity.dirName = cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3);
        entity.dirFileCount = cursor.getInt(offset + 4);
        entity.createDirTime = cursor.getLong(offset + 5);
        entity.dirSize = cursor.getInt(offset + 6);
        entity.isDelete = cursor.getShort(offset + 7) != 0;
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FileDirectory entity, long rowId) {
        // Copies the row id SQLite generated into the entity after insert.
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FileDirectory entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FileDirectory entity) {
        // entity must be non-null here.
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public FileDirectoryDao(DaoConfig config, LockDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        String constraint = "";
        // dirName is UNIQUE, so two directories with the same name cannot both be stored, while
        // dirPath has no such constraint. The numeric and flag columns are NOT NULL, and
        // bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_DIRECTORY\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0:id
                "\"dirPath\" TEXT," + // 1:dirPath
                "\"bitmapPath\" TEXT," + // 2:bitmapPath
                "\"dirName\" TEXT UNIQUE ," + // 3:dirName
                "\"dirFileCount\" INTEGER NOT NULL ," + // 4:dirFileCount
                "\"createDirTime\" INTEGER NOT NULL ," + // 5:createDirTime
                "\"dirSize\" INTEGER NOT NULL ," + // 6:dirSize
                "\"isDelete\" INTEGER NOT NULL );"); // 7:isDelete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // Does not fail if the table is absent.
        db.execSQL("DROP TABLE IF EXISTS \"FILE_DIRECTORY\"");
    }

    /**
     * Each Property's last argument is its column name, which here equals the field name,
     * including id for the key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "id");
        public static final Property DirPath = new Property(1, String.class, "dirPath", false, "dirPath");
        public static final Property BitmapPath = new Property(2, String.class, "bitmapPath", false, "bitmapPath");
        public static final Property DirName = new Property(3, String.class, "dirName", false, "dirName");
        public static final Property DirFileCount = new Property(4, int.class, "dirFileCount", false, "dirFileCount");
        public static final Property CreateDirTime = new Property(5, long.class, "createDirTime", false, "createDirTime");
        public static final Property DirSize = new Property(6, int.class, "dirSize", false, "dirSize");
        public static final Property IsDelete = new Property(7, boolean.class, "isDelete", false, "isDelete");
    };

}
