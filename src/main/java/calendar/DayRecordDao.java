/*
 * Converts DayRecord objects to and from DAY_RECORD rows for greenDAO's AbstractDao, which calls
 * these overrides on insert, update, load and refresh. The column order in Properties,
 * createTable, bindValues and both readEntity methods must stay identical, since each one maps
 * position n to the same field. Saving binds fields into a prepared statement, loading reads them
 * back from a cursor, and after an insert the new row id is copied into the object. DaoMaster
 * calls createTable and dropTable.
 */
package calendar;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DAY_RECORD", in greenDAO 2's generated form.
 */
public class DayRecordDao extends AbstractDao<DayRecord, Long> {

    public static final String TABLENAME = "DAY_RECORD";

    /**
     * Properties of entity DayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 are the column positions and cursor offsets. The boolean marks the
         * primary key, which only Id is, and the last argument is the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Record_id = new Property(1, String.class, "record_id", false, "RECORD_ID");
        public final static Property Record_date = new Property(2, String.class, "record_date", false, "RECORD_DATE");
        public final static Property Server_id = new Property(3, String.class, "server_id", false, "SERVER_ID");
        /**
         * Type and Sj_date are the only primitive properties, matching their NOT NULL columns.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property Val = new Property(5, String.class, "val", false, "VAL");
        public final static Property Val_id = new Property(6, String.class, "val_id", false, "VAL_ID");
        public final static Property User_id = new Property(7, String.class, "user_id", false, "USER_ID");
        public final static Property Year_mouth = new Property(8, String.class, "year_mouth", false, "YEAR_MOUTH");
        public final static Property Imgs = new Property(9, String.class, "imgs", false, "IMGS");
        public final static Property Sj_date = new Property(10, long.class, "sj_date", false, "SJ_DATE");
        public final static Property Date = new Property(11, String.class, "date", false, "DATE");
    };

    public DayRecordDao(DaoConfig config) {
        super(config);
    }

    public DayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for, so a plain call fails on a table that
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RECORD_ID\" TEXT," + // 1: record_id
                "\"RECORD_DATE\" TEXT," + // 2: record_date
                "\"SERVER_ID\" TEXT," + // 3: server_id
                "\"TYPE\" INTEGER NOT NULL," + // 4: type
                "\"VAL\" TEXT," + // 5: val
                "\"VAL_ID\" TEXT," + // 6: val_id
                "\"USER_ID\" TEXT," + // 7: user_id
                "\"YEAR_MOUTH\" TEXT," + // 8: year_mouth
                "\"IMGS\" TEXT," + // 9: imgs
                "\"SJ_DATE\" INTEGER NOT NULL," + // 10: sj_date
                "\"DATE\" TEXT );"); // 11: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DayRecord entity) {
        // Clearing first stops bindings from the previous entity staying on the reused statement;
        // after that, any null field below is left unbound and written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes start at 1, one more than the Property ordinal: id is ordinal 0 at
            // index 1, and date is ordinal 11 at index 12.
            stmt.bindLong(1, id);
        }

        String record_id = entity.getRecord_id();
        if (record_id != null) {
            stmt.bindString(2, record_id);
        }

        String record_date = entity.getRecord_date();
        if (record_date != null) {
            stmt.bindString(3, record_date);
        }

        String server_id = entity.getServer_id();
        if (server_id != null) {
            stmt.bindString(4, server_id);
        }
        // No null check is needed because an int always has a value, 0 if never set.
        stmt.bindLong(5, entity.getType());

        String val = entity.getVal();
        if (val != null) {
            stmt.bindString(6, val);
        }

        String val_id = entity.getVal_id();
        if (val_id != null) {
            stmt.bindString(7, val_id);
        }

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(8, user_id);
        }

        String year_mouth = entity.getYear_mouth();
        if (year_mouth != null) {
            stmt.bindString(9, year_mouth);
        }

        String imgs = entity.getImgs();
        if (imgs != null) {
            stmt.bindString(10, imgs);
        }
        // Likewise for sj_date, a long that can never be null.
        stmt.bindLong(11, entity.getSj_date());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column n of this entity sits at offset + n in the cursor; a NULL key becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DayRecord readEntity(Cursor cursor, int offset) {
        // Each nullable column goes through isNull so a NULL stays null; type at offset 4 and
        // sj_date at offset 10 are NOT NULL and read directly.
        DayRecord entity = new DayRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // record_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // record_date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // server_id
            cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // val
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // val_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // user_id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // year_mouth
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imgs
            cursor.getLong(offset + 10), // sj_date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DayRecord entity, int offset) {
        // Overwrites every field of an existing object from the row, using the same offsets as the
        // readEntity that builds a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecord_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecord_date(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServer_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setVal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVal_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUser_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setYear_mouth(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImgs(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSj_date(cursor.getLong(offset + 10));
        entity.setDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected Long updateKeyAfterInsert(DayRecord entity, long rowId) {
        // Once the entity holds its row id, later updates and deletes by key reach the row just
        // inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DayRecord entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets the base class change existing instances, which the in-place readEntity and
        // updateKeyAfterInsert need.
        return true;
    }

}
