/*
 * Maps DayUseDB objects to and from the three-column DAY_USE_DB table for greenDAO's AbstractDao.
 * bindValues writes id, date and durtion into a prepared statement, the readEntity methods read
 * them back from a cursor, and updateKeyAfterInsert gives a newly inserted object its row id. The
 * columns keep the same order in Properties, createTable and the bind and read methods.
 */
package calendar;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DAY_USE_DB", in greenDAO 2's generated form.
 */
public class DayUseDBDao extends AbstractDao<DayUseDB, Long> {

    public static final String TABLENAME = "DAY_USE_DB";

    /**
     * Properties of entity DayUseDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Durtion = new Property(2, long.class, "durtion", false, "DURTION");
    };

    public DayUseDBDao(DaoConfig config) {
        super(config);
    }

    public DayUseDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's row id, so inserting with a null id makes SQLite
        // choose one; DURTION is NOT NULL because its field is a primitive long.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_USE_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" TEXT," + // 1: date
                "\"DURTION\" INTEGER NOT NULL );"); // 2: durtion
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_USE_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DayUseDB entity) {
        // Clears what the reused statement held from the last entity; a null date then stays
        // unbound and is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        // Indexes count from 1, so durtion, at ordinal 2, binds at index 3.
        stmt.bindLong(3, entity.getDurtion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DayUseDB readEntity(Cursor cursor, int offset) {
        // Columns are read at offset, offset + 1 and offset + 2; only id and date can be NULL.
        DayUseDB entity = new DayUseDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.getLong(offset + 2) // durtion
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DayUseDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDurtion(cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(DayUseDB entity, long rowId) {
        // Gives the inserted object its key so that later updates or deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DayUseDB entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
