/*
 * Maps CalMenstDB objects to and from rows of the CAL_MENST_DB table for greenDAO's AbstractDao,
 * which calls these overrides when it inserts, updates, loads and refreshes. Properties,
 * createTable, bindValues and both readEntity methods share one fixed column order, so adding or
 * moving a column means changing all of them together. Writes go through bindValues into a
 * prepared statement, and reads come back through readEntity from a cursor. After an insert,
 * updateKeyAfterInsert copies the new row id into the object, and DaoMaster drives the static
 * createTable and dropTable.
 */
package calendar;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CAL_MENST_DB", in greenDAO 2's generated form.
 */
public class CalMenstDBDao extends AbstractDao<CalMenstDB, Long> {

    public static final String TABLENAME = "CAL_MENST_DB";

    /**
     * Properties of entity CalMenstDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal (the column's position in the table and its offset in
         * the cursor), the Java type, the field name, whether it is the primary key, and the
         * column name. Only Id is marked as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CalId = new Property(1, String.class, "calId", false, "CAL_ID");
        public final static Property CalType = new Property(2, String.class, "calType", false, "CAL_TYPE");
        public final static Property Service_id = new Property(3, String.class, "service_id", false, "SERVICE_ID");
        public final static Property YearMonth = new Property(4, String.class, "yearMonth", false, "YEAR_MONTH");
        public final static Property MenstComeDay = new Property(5, String.class, "menstComeDay", false, "MENST_COME_DAY");
        public final static Property MenstGoDay = new Property(6, String.class, "menstGoDay", false, "MENST_GO_DAY");
        /**
         * These three primitive types match the NOT NULL columns and the unboxed getters.
         */
        public final static Property MenstComeTime = new Property(7, long.class, "menstComeTime", false, "MENST_COME_TIME");
        public final static Property MenstGoTime = new Property(8, long.class, "menstGoTime", false, "MENST_GO_TIME");
        public final static Property MenstDays = new Property(9, int.class, "menstDays", false, "MENST_DAYS");
        public final static Property PremenstComeDay = new Property(10, String.class, "premenstComeDay", false, "PREMENST_COME_DAY");
        public final static Property PremenstGoDay = new Property(11, String.class, "premenstGoDay", false, "PREMENST_GO_DAY");
    };

    public CalMenstDBDao(DaoConfig config) {
        super(config);
    }

    public CalMenstDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone; with false it fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so a row inserted with a
        // NULL id gets a fresh number.
        db.execSQL("CREATE TABLE " + constraint + "\"CAL_MENST_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CAL_ID\" TEXT," + // 1: calId
                "\"CAL_TYPE\" TEXT," + // 2: calType
                "\"SERVICE_ID\" TEXT," + // 3: service_id
                "\"YEAR_MONTH\" TEXT," + // 4: yearMonth
                "\"MENST_COME_DAY\" TEXT," + // 5: menstComeDay
                "\"MENST_GO_DAY\" TEXT," + // 6: menstGoDay
                "\"MENST_COME_TIME\" INTEGER NOT NULL," + // 7: menstComeTime
                "\"MENST_GO_TIME\" INTEGER NOT NULL," + // 8: menstGoTime
                "\"MENST_DAYS\" INTEGER NOT NULL," + // 9: menstDays
                "\"PREMENST_COME_DAY\" TEXT," + // 10: premenstComeDay
                "\"PREMENST_GO_DAY\" TEXT );"); // 11: premenstGoDay
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAL_MENST_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CalMenstDB entity) {
        // The statement is reused across entities, so old bindings are cleared first; any field
        // left unbound below is then stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLiteStatement parameters count from 1, so each column is bound at its Property
            // ordinal plus one: ordinal 0 (id) at 1, ordinal 11 (premenstGoDay) at 12.
            stmt.bindLong(1, id);
        }

        String calId = entity.getCalId();
        if (calId != null) {
            stmt.bindString(2, calId);
        }

        String calType = entity.getCalType();
        if (calType != null) {
            stmt.bindString(3, calType);
        }

        String service_id = entity.getService_id();
        if (service_id != null) {
            stmt.bindString(4, service_id);
        }

        String yearMonth = entity.getYearMonth();
        if (yearMonth != null) {
            stmt.bindString(5, yearMonth);
        }

        String menstComeDay = entity.getMenstComeDay();
        if (menstComeDay != null) {
            stmt.bindString(6, menstComeDay);
        }

        String menstGoDay = entity.getMenstGoDay();
        if (menstGoDay != null) {
            stmt.bindString(7, menstGoDay);
        }
        // The three primitive fields are bound without a null check because they always hold a
        // value; an unset one is stored as 0.
        stmt.bindLong(8, entity.getMenstComeTime());
        stmt.bindLong(9, entity.getMenstGoTime());
        stmt.bindLong(10, entity.getMenstDays());

        String premenstComeDay = entity.getPremenstComeDay();
        if (premenstComeDay != null) {
            stmt.bindString(11, premenstComeDay);
        }

        String premenstGoDay = entity.getPremenstGoDay();
        if (premenstGoDay != null) {
            stmt.bindString(12, premenstGoDay);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so column n is read at
        // offset + n; a NULL key yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CalMenstDB readEntity(Cursor cursor, int offset) {
        // Nullable columns check isNull first so that NULL comes back as null; the three NOT NULL
        // columns at offsets 7 to 9 are read directly.
        CalMenstDB entity = new CalMenstDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // calId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // calType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // service_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // yearMonth
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // menstComeDay
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // menstGoDay
            cursor.getLong(offset + 7), // menstComeTime
            cursor.getLong(offset + 8), // menstGoTime
            cursor.getInt(offset + 9), // menstDays
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // premenstComeDay
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // premenstGoDay
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CalMenstDB entity, int offset) {
        // Fills an existing instance in place instead of making a new one, reading the same
        // columns at the same offsets as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCalType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setService_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYearMonth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMenstComeDay(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMenstGoDay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMenstComeTime(cursor.getLong(offset + 7));
        entity.setMenstGoTime(cursor.getLong(offset + 8));
        entity.setMenstDays(cursor.getInt(offset + 9));
        entity.setPremenstComeDay(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPremenstGoDay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected Long updateKeyAfterInsert(CalMenstDB entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so it carries its key after
        // insert and later updates or deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CalMenstDB entity) {
        // A null entity has no key, so this returns null instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true because the entity has setters, which lets the base class change existing
        // instances, as the in-place readEntity and updateKeyAfterInsert do.
        return true;
    }

}
