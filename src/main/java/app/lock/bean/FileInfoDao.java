/*
 * Maps FileInfo to the FILE_INFO table for greenDAO. Properties fixes each field's ordinal and
 * column name, and createTable builds the matching schema. bindValues writes an entity into
 * statement slots one above those ordinals, and readEntity reads cursor columns back by ordinal
 * from an offset. The Properties order, the createTable column order, the bind indexes and the
 * readEntity offsets must all agree, because changing one alone shifts values into the wrong
 * columns. After an insert, the row id is copied into the entity so later updates and equality use
 * it.
 */
package app.lock.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FileInfoDao extends AbstractDao<FileInfo, Long> {
    public static final String TABLENAME = "FILE_INFO";

    /**
     * Each Property carries its ordinal, Java type, field name, primary-key flag and column name,
     * and greenDAO query conditions are built from these.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true,
                "id");
        public static final Property DirName = new Property(1, String.class, "dirName", false,
                "dirName");
        public static final Property FileName = new Property(2, String.class, "fileName", false,
                "fileName");
        public static final Property FilePath = new Property(3, String.class, "filePath", false,
                "filePath");
        /**
         * The column is named "origonalFilePath" while the field is originalFilePath, and raw SQL
         * must use the column name exactly as written here.
         */
        public static final Property originalFilePath = new Property(4, String.class, "originalFilePath", false,
                "origonalFilePath");
        public static final Property fileSize = new Property(5, long.class, "fileSize", false,
                "fileSize");
        public static final Property fileType = new Property(6, String.class, "fileType", false,
                "fileType");
        public static final Property fileImagePath = new Property(7, String.class, "fileImagePath", false,
                "fileImagePath");
        public static final Property IsRecycle = new Property(8, boolean.class, "isRecycle", false,
                "isRecycle");
        public static final Property fileTime = new Property(9, long.class, "fileTime", false,
                "fileTime");
    }

    public FileInfoDao(DaoConfig config, LockDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Primitive fields (fileSize, isRecycle, fileTime) get NOT NULL columns because they always
     * hold a value, while object fields are nullable TEXT. id is INTEGER PRIMARY KEY, so SQLite
     * assigns the row id when none is bound.
     */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE \"FILE_INFO\" (" +
                "\"id\" INTEGER PRIMARY KEY ," +
                "\"dirName\" TEXT," +
                "\"fileName\" TEXT," +
                "\"filePath\" TEXT," +
                "\"origonalFilePath\" TEXT," +
                "\"fileSize\" INTEGER NOT NULL ," +
                "\"fileType\" TEXT," +
                "\"fileImagePath\" TEXT," +
                "\"isRecycle\" INTEGER NOT NULL ," +
                "\"fileTime\" INTEGER NOT NULL );");
    }

    /**
     * IF EXISTS lets dropAllTables run on a database where the table was never created, without
     * failing.
     */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"FILE_INFO\"");
    }

    @Override
    protected Long updateKeyAfterInsert(FileInfo entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FileInfo entity) {
        // Statements are reused, so clearing first matters: any slot left unbound below must read
        // as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id leaves slot 1 unbound, so the insert writes NULL and SQLite picks a new row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dirName = entity.dirName;
        if (dirName != null) {
            stmt.bindString(2, dirName);
        }

        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }

        String originalFilePath = entity.originalFilePath;
        if (originalFilePath != null) {
            stmt.bindString(5, originalFilePath);
        }
        stmt.bindLong(6, entity.fileSize);

        String fileType = entity.fileType;
        if (fileType != null) {
            stmt.bindString(7, fileType);
        }

        String fileImagePath = entity.fileImagePath;
        if (fileImagePath != null) {
            stmt.bindString(8, fileImagePath);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column, and readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(9, entity.isRecycle ? 1L : 0L);
        stmt.bindLong(10, entity.fileTime);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, FileInfo entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dirName = entity.dirName;
        if (dirName != null) {
            stmt.bindString(2, dirName);
        }

        String fileName = entity.fileName;
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }

        String originalFilePath = entity.originalFilePath;
        if (originalFilePath != null) {
            stmt.bindString(5, originalFilePath);
        }
        stmt.bindLong(6, entity.fileSize);

        String fileType = entity.fileType;
        if (fileType != null) {
            stmt.bindString(7, fileType);
        }

        String fileImagePath = entity.fileImagePath;
        if (fileImagePath != null) {
            stmt.bindString(8, fileImagePath);
        }
        stmt.bindLong(9, entity.isRecycle ? 1L : 0L);
        stmt.bindLong(10, entity.fileTime);
    }

    @Override
    public FileInfo readEntity(Cursor cursor, int offset) {
        FileInfo entity = new FileInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dirName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // originalFilePath
                cursor.getLong(offset + 5), // fileSize
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileImagePath
                cursor.getShort(offset + 8) != 0, // isRecycle
                cursor.getLong(offset + 9) // fileTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FileInfo entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.dirName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.fileName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.filePath = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.originalFilePath = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.fileSize = cursor.getLong(offset + 5);
        entity.fileType = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.fileImagePath = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.isRecycle = cursor.getShort(offset + 8) != 0;
        entity.fileTime = cursor.getLong(offset + 9);
    }

    @Override
    public Long getKey(FileInfo entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileInfo entity) {
        // Needs a non-null entity, unlike getKey, and is true once updateKeyAfterInsert or a
        // loaded row has set the id.
        return entity.id != null;
    }
}
