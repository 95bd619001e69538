/*
 * Maps PeriodRecord objects to rows of the cache-info table for greenDAO. Each row holds an id, a
 * start and end date as epoch milliseconds, the label in TABLE_OBJECT_ID and the count in
 * TABLE_OBJECT_TYPE. Two bindValues overloads write the same five parameters for the two statement
 * types, and two readEntity overloads build or refill a record from a cursor. updateKeyAfterInsert
 * stores the row id back into the record. Column order follows the ordinals in Properties, with
 * bind parameters one higher.
 */
package selmenix;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.auth.PeriodRecord;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MBANK_DATA_CACHE_INFO": one stored date range per table object id and type.
 */
public class MBankDataCacheInfoDao extends AbstractDao<PeriodRecord, Long> {

    public static final String TABLENAME = "MBANK_DATA_CACHE_INFO";

    /**
     * Properties of entity PeriodRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every column here is nullable, so every field is boxed and is bound only when present.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartDate = new Property(1, Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(2, Date.class, "endDate", false, "END_DATE");
        /** The label of the cached object, stored in PeriodRecord.label. */
        public final static Property TableObjectID = new Property(3, String.class, "tableObjectID", false, "TABLE_OBJECT_ID");
        /** The kind of cached range, stored in PeriodRecord.count. */
        public final static Property TableObjectType = new Property(4, Integer.class, "tableObjectType", false, "TABLE_OBJECT_TYPE");
    }


    public MBankDataCacheInfoDao(DaoConfig config) {
        super(config);
    }

    public MBankDataCacheInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table declares no NOT NULL constraint and no index besides the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"MBANK_DATA_CACHE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"START_DATE\" INTEGER," + // 1: startDate
                "\"END_DATE\" INTEGER," + // 2: endDate
                "\"TABLE_OBJECT_ID\" TEXT," + // 3: tableObjectID
                "\"TABLE_OBJECT_TYPE\" INTEGER);"); // 4: tableObjectType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBANK_DATA_CACHE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PeriodRecord entity) {
        // Clears old bindings first, so a null field, which is skipped, is written as NULL rather
        // than a value left from the previous record.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(2, startDate.getTime());
        }

        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDate.getTime());
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }

        // TABLE_OBJECT_TYPE is bound from the record's count, as parameter 5 for ordinal 4.
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(5, count);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PeriodRecord entity) {
        // These are the same steps as the overload above, for the platform statement; a change to
        // the binding order must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(2, startDate.getTime());
        }

        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(3, endDate.getTime());
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(5, count);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PeriodRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments go in column order: id, start, end, label from TABLE_OBJECT_ID and
        // count from TABLE_OBJECT_TYPE; with offset 2, for example, the count comes from column 6.
        PeriodRecord entity = new PeriodRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // startDate
                cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // endDate
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tableObjectID
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // tableObjectType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PeriodRecord entity, int offset) {
        // Refills an existing record through its setters, column by column, with the same null
        // handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setEndDate(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PeriodRecord entity, long rowId) {
        // The SQLite row id is the INTEGER PRIMARY KEY value, so it becomes the record's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PeriodRecord entity) {
        // A null record is accepted here and reports no key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PeriodRecord entity) {
        // True once an id is set, for example after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
