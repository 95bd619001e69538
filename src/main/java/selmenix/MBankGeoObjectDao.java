/*
 * Maps MBankGeoObject entities to and from rows of the MBANK_GEO_OBJECT SQLite table for
 * greenDAO's AbstractDao machinery. The Properties ordinals, the column order in createTable, the
 * bind indexes in both bindValues overloads and the cursor offsets in both readEntity overloads
 * must all follow one column order, so a column added or moved in one place must be changed in all
 * of them. The currency list is stored in a single TEXT column: bindValues joins it with commas
 * and splitCurrencies splits it back on reading. The entity has no primary key, so every key hook
 * returns null or false.
 */
package selmenix;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import app.auth.CollectionJoiner;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 
 * DAO for table "MBANK_GEO_OBJECT".
*/
public class MBankGeoObjectDao extends AbstractDao<MBankGeoObject, Void> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MBANK_GEO_OBJECT";

    /**
     * Properties of entity MBankGeoObject.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's zero-based position: it is the cursor offset added in
         * readEntity, and one less than the 1-based bind index in bindValues.
         */
        public final static Property ObjectId = new Property(0, int.class, "objectId", false, "OBJECT_ID");
        /**
         * Boxed Integer because TYPE_ID is the only numeric column here besides LAST_UPDATED_TIME
         * that allows NULL; the primitive-typed properties map to NOT NULL columns.
         */
        public final static Property TypeId = new Property(1, Integer.class, "typeId", false, "TYPE_ID");
        public final static Property TypeFileId = new Property(2, int.class, "typeFileId", false, "TYPE_FILE_ID");
        public final static Property Lat = new Property(3, double.class, "lat", false, "LAT");
        public final static Property Lon = new Property(4, double.class, "lon", false, "LON");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        /**
         * Stored as INTEGER 1 or 0 and read back as true for any non-zero value.
         */
        public final static Property HasRestriction = new Property(6, boolean.class, "hasRestriction", false, "HAS_RESTRICTION");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property ObjName = new Property(8, String.class, "objName", false, "OBJ_NAME");
        public final static Property IconData = new Property(9, String.class, "iconData", false, "ICON_DATA");
        public final static Property Mode = new Property(10, String.class, "mode", false, "MODE");
        public final static Property LastUpdatedTime = new Property(11, Long.class, "lastUpdatedTime", false, "LAST_UPDATED_TIME");
        /**
         * Holds the whole currency list as one comma-joined string, not one row per currency.
         */
        public final static Property Currencies = new Property(12, String.class, "currencies", false, "CURRENCIES");
    }


    /**
     * Passes the config, which carries the table and column metadata, and the owning session
     * straight to the base DAO.
     */
    public MBankGeoObjectDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, re-running table creation on an existing database is a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MBANK_GEO_OBJECT\" (" + //
                "\"OBJECT_ID\" INTEGER NOT NULL ," + // 0: objectId
                "\"TYPE_ID\" INTEGER," + // 1: typeId
                "\"TYPE_FILE_ID\" INTEGER NOT NULL ," + // 2: typeFileId
                "\"LAT\" REAL NOT NULL ," + // 3: lat
                "\"LON\" REAL NOT NULL ," + // 4: lon
                "\"ADDRESS\" TEXT," + // 5: address
                "\"HAS_RESTRICTION\" INTEGER NOT NULL ," + // 6: hasRestriction
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"OBJ_NAME\" TEXT," + // 8: objName
                "\"ICON_DATA\" TEXT," + // 9: iconData
                "\"MODE\" TEXT," + // 10: mode
                "\"LAST_UPDATED_TIME\" INTEGER," + // 11: lastUpdatedTime
                "\"CURRENCIES\" TEXT);"); // 12: currencies
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBANK_GEO_OBJECT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, MBankGeoObject entity) {
        // Statements are reused across entities, so clearing first resets every parameter to NULL;
        // without it a null field would silently keep the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so column ordinal 0 binds at index 1.
        stmt.bindLong(1, entity.getObjectId());
 
        Integer typeId = entity.getTypeId();
        // A null field is simply not bound, leaving the parameter NULL after clearBindings, which
        // the nullable TYPE_ID column accepts.
        if (typeId != null) {
            stmt.bindLong(2, typeId);
        }
        stmt.bindLong(3, entity.getTypeFileId());
        stmt.bindDouble(4, entity.getLat());
        stmt.bindDouble(5, entity.getLon());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        // Booleans are written as 1 or 0 to match the INTEGER column and the non-zero test in
        // readEntity.
        stmt.bindLong(7, entity.getHasRestriction() ? 1L: 0L);
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String objName = entity.getObjName();
        if (objName != null) {
            stmt.bindString(9, objName);
        }
 
        String iconData = entity.getIconData();
        if (iconData != null) {
            stmt.bindString(10, iconData);
        }
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(11, mode);
        }
 
        Long lastUpdatedTime = entity.getLastUpdatedTime();
        if (lastUpdatedTime != null) {
            stmt.bindLong(12, lastUpdatedTime);
        }
 
        // A list such as ["USD", "EUR"] is written as "USD,EUR"; a null list leaves the column
        // NULL.
        List<String> currencies = entity.getCurrencyList();
        if (currencies != null) {
            String currenciesStr = CollectionJoiner.join(currencies, ",");
            stmt.bindString(13, currenciesStr);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, MBankGeoObject entity) {
        // Same mapping as the DatabaseStatement overload but for the platform SQLiteStatement;
        // both must stay in step with the column order.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getObjectId());
 
        Integer typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindLong(2, typeId);
        }
        stmt.bindLong(3, entity.getTypeFileId());
        stmt.bindDouble(4, entity.getLat());
        stmt.bindDouble(5, entity.getLon());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        stmt.bindLong(7, entity.getHasRestriction() ? 1L : 0L);
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String objName = entity.getObjName();
        if (objName != null) {
            stmt.bindString(9, objName);
        }
 
        String iconData = entity.getIconData();
        if (iconData != null) {
            stmt.bindString(10, iconData);
        }
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(11, mode);
        }
 
        Long lastUpdatedTime = entity.getLastUpdatedTime();
        if (lastUpdatedTime != null) {
            stmt.bindLong(12, lastUpdatedTime);
        }
 
        List<String> currencies = entity.getCurrencyList();
        String currenciesStr = CollectionJoiner.join(currencies, ",");
        // The joined string is bound only for a non-null list, so a null list leaves CURRENCIES as
        // NULL.
        if (currencies != null) {
            stmt.bindString(13, currenciesStr);
        }
    }
 
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so no key is produced for any row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MBankGeoObject readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, with arguments in column order;
        // nullable columns are checked with isNull first so they become null rather than 0 or a
        // default.
        MBankGeoObject entity = new MBankGeoObject( //
            cursor.getInt(offset + 0), // objectId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // typeId
            cursor.getInt(offset + 2), // typeFileId
            cursor.getDouble(offset + 3), // lat
            cursor.getDouble(offset + 4), // lon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.getShort(offset + 6) != 0, // hasRestriction
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // objName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // iconData
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mode
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // lastUpdatedTime
                splitCurrencies(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)) // currencies
        );
        return entity;
    }

    /**
     * Splits on a comma followed by any number of spaces, so "USD, EUR,RUB" yields ["USD", "EUR",
     * "RUB"]; a value that itself contained a comma would come back as two entries.
     */
    public final List<String> splitCurrencies(String s) {
        List<String> currencies = new ArrayList<>();
        // A NULL column yields an empty list rather than null, so readers never see a null
        // currency list even though bindValues can store one.
        if (s != null) {
            String[] parts = s.split(",[ ]*");
            // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add
            // to or remove from a list read from a non-NULL column.
            currencies = Arrays.asList(parts);
        }
        return currencies;
    }
         
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MBankGeoObject entity, int offset) {
        // Refreshes an existing entity in place with the same column-to-field mapping and null
        // handling as the constructing overload.
        entity.setObjectId(cursor.getInt(offset + 0));
        entity.setTypeId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTypeFileId(cursor.getInt(offset + 2));
        entity.setLat(cursor.getDouble(offset + 3));
        entity.setLon(cursor.getDouble(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHasRestriction(cursor.getShort(offset + 6) != 0);
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setObjName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIconData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastUpdatedTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        // Goes through splitCurrencies like the constructing overload, so a NULL column also
        // becomes an empty list here.
        String s = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.setCurrencyList(splitCurrencies(s));
    }

    /** @inheritdoc */
    @Override
    public Void getKey(MBankGeoObject entity) {
        // With no key column, no entity ever reports a key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(MBankGeoObject entity, long rowId) {
        // The rowid SQLite assigns on insert is ignored because the entity has no field to hold
        // it.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean hasKey(MBankGeoObject entity) {
        // Always false, so the base DAO never treats an entity as already having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that entities of this type can be refreshed in place through the
        // three-argument readEntity.
        return true;
    }
}
