/*
 * Maps FaviterInfo entities to the two-column FAVITER_INFO table with greenDAO: an auto-increment
 * key and one text column. The entity field name is stored in and read from the PACKAGE_NAME
 * column, whose Property is called packageName. Binding positions, cursor offsets and createTable
 * must keep the same order.
 */
package app.lock.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FaviterInfoDao extends AbstractDao<FaviterInfo, Long> {

    public static final String TABLENAME = "FAVITER_INFO";

    /**
     * Binds id at position 1 and name at position 2. clearBindings runs first so a null value
     * leaves its slot NULL instead of reusing an earlier binding.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, FaviterInfo entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.name;
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload and must change with it.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, FaviterInfo entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.name;
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public FaviterInfo readEntity(Cursor cursor, int offset) {
        // Column offset+0 is the key and offset+1 the name; NULL in either becomes null.
        FaviterInfo entity = new FaviterInfo(
                cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1) // packageName
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FaviterInfo entity, int offset) {
        // Refills an existing entity using the same mapping.
        entity.id = cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FaviterInfo entity, long rowId) {
        // Stores the generated row id in the entity after insert.
        entity.id = rowId;
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FaviterInfo entity) {
        // Returns null for a null entity; hasKey below has no such check.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FaviterInfo entity) {
        return entity.id != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public FaviterInfoDao(DaoConfig config, LockDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        String constraint = "";
        // PACKAGE_NAME has no UNIQUE constraint here, so several rows may hold the same name, and
        // it accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVITER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0:id
                "\"PACKAGE_NAME\" TEXT);"); // 1:packageName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"FAVITER_INFO\"");
    }

    /**
     * Ordinals match cursor offsets; the last argument is the column name used in queries.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    };

}
