/*
 * Maps MBankProductVisibility entities to and from rows of a twelve-column table that has no key
 * column, through greenDAO's AbstractDao. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's fields into a statement by 1-based parameter position.
 * readEntity reads them back by 0-based cursor column plus an offset, so the CREATE column order,
 * the bind indexes and the cursor indexes must stay in step. Null fields are left unbound and read
 * back as null, booleans are stored as 0 or 1, and every key method answers null or false.
 */
package selmenix;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MBANK_PRODUCT_VISIBILITY". The table has no key column. Its column descriptors
 * are the top-level class MBankProductVisibilityDao$Properties, which greenDAO finds by that name.
 */
public class MBankProductVisibilityDao extends AbstractDao<MBankProductVisibility, Void> {

    /**
     * Same name as the quoted table name in the CREATE and DROP statements below; a change must be
     * made in all three places.
     */
    public static final String TABLENAME = "MBANK_PRODUCT_VISIBILITY";


    public MBankProductVisibilityDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session form lets greenDAO tie this DAO to a session; both constructors pass the config
     * straight to AbstractDao.
     */
    public MBankProductVisibilityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so an existing
        // table is kept instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The order of these columns fixes the cursor positions 0 to 11 in readEntity and the bind
        // positions 1 to 12; for example EDITABLE is cursor column 9 and bind parameter 10.
        db.execSQL("CREATE TABLE " + constraint + "\"MBANK_PRODUCT_VISIBILITY\" (" + //
                "\"CUSTOM_SYNONYM\" TEXT," + // 0: customSynonym
                "\"DEFAULT_SYNONYM\" TEXT," + // 1: defaultSynonym
                "\"CARD_OR_COUNTRACT_NUMBER\" TEXT," + // 2: cardOrCountractNumber
                "\"OBJECT_ID\" INTEGER," + // 3: objectId
                "\"PRODUCT\" INTEGER," + // 4: product
                "\"PRODUCT_NAME\" TEXT," + // 5: productName
                "\"PRODUCT_TYPE\" INTEGER," + // 6: productType
                "\"PRODUCT_TYPE_NAME\" TEXT," + // 7: productTypeName
                "\"OPERATION_TYPE\" INTEGER," + // 8: operationType
                "\"EDITABLE\" INTEGER," + // 9: editable
                "\"IS_SELECTED\" INTEGER," + // 10: isSelected
                "\"LAST_UPDATED_TIME\" INTEGER);"); // 11: lastUpdatedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBANK_PRODUCT_VISIBILITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MBankProductVisibility entity) {
        // A reused statement would otherwise keep the previous entity's value at any index this
        // entity leaves null; after clearing, SQLite treats each unbound parameter as NULL.
        stmt.clearBindings();

        String customSynonym = entity.customSynonym;
        if (customSynonym != null) {
            stmt.bindString(1, customSynonym);
        }

        String defaultSynonym = entity.defaultSynonym;
        if (defaultSynonym != null) {
            stmt.bindString(2, defaultSynonym);
        }

        String cardOrCountractNumber = entity.cardOrCountractNumber;
        if (cardOrCountractNumber != null) {
            stmt.bindString(3, cardOrCountractNumber);
        }

        Integer objectId = entity.objectId;
        if (objectId != null) {
            // The Integer is unboxed and widened for bindLong; objectId 7 binds as 7L at parameter
            // 4, matching OBJECT_ID as the fourth column.
            stmt.bindLong(4, objectId);
        }

        Integer product = entity.product;
        if (product != null) {
            stmt.bindLong(5, product);
        }

        String productName = entity.productName;
        if (productName != null) {
            stmt.bindString(6, productName);
        }

        Integer productType = entity.productType;
        if (productType != null) {
            stmt.bindLong(7, productType);
        }

        String productTypeName = entity.productTypeName;
        if (productTypeName != null) {
            stmt.bindString(8, productTypeName);
        }

        Integer operationType = entity.operationType;
        if (operationType != null) {
            stmt.bindLong(9, operationType);
        }

        Boolean editable = entity.editable;
        if (editable != null) {
            // True binds 1 and false binds 0, while null leaves parameter 10 unbound as NULL, so
            // all three states survive a round trip through readEntity.
            stmt.bindLong(10, editable ? 1L : 0L);
        }

        Boolean isSelected = entity.isSelected;
        if (isSelected != null) {
            stmt.bindLong(11, isSelected ? 1L : 0L);
        }

        Long lastUpdatedTime = entity.lastUpdatedTime;
        if (lastUpdatedTime != null) {
            stmt.bindLong(12, lastUpdatedTime);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on a raw SQLiteStatement; any
     * change to a column must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MBankProductVisibility entity) {
        stmt.clearBindings();

        String customSynonym = entity.customSynonym;
        if (customSynonym != null) {
            stmt.bindString(1, customSynonym);
        }

        String defaultSynonym = entity.defaultSynonym;
        if (defaultSynonym != null) {
            stmt.bindString(2, defaultSynonym);
        }

        String cardOrCountractNumber = entity.cardOrCountractNumber;
        if (cardOrCountractNumber != null) {
            stmt.bindString(3, cardOrCountractNumber);
        }

        Integer objectId = entity.objectId;
        if (objectId != null) {
            stmt.bindLong(4, objectId);
        }

        Integer product = entity.product;
        if (product != null) {
            stmt.bindLong(5, product);
        }

        String productName = entity.productName;
        if (productName != null) {
            stmt.bindString(6, productName);
        }

        Integer productType = entity.productType;
        if (productType != null) {
            stmt.bindLong(7, productType);
        }

        String productTypeName = entity.productTypeName;
        if (productTypeName != null) {
            stmt.bindString(8, productTypeName);
        }

        Integer operationType = entity.operationType;
        if (operationType != null) {
            stmt.bindLong(9, operationType);
        }

        Boolean editable = entity.editable;
        if (editable != null) {
            stmt.bindLong(10, editable ? 1L : 0L);
        }

        Boolean isSelected = entity.isSelected;
        if (isSelected != null) {
            stmt.bindLong(11, isSelected ? 1L : 0L);
        }

        Long lastUpdatedTime = entity.lastUpdatedTime;
        if (lastUpdatedTime != null) {
            stmt.bindLong(12, lastUpdatedTime);
        }
    }

    /** The table has no key column, so there is no key to read. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public MBankProductVisibility readEntity(Cursor cursor, int offset) {
        // A new entity is filled by the three-argument overload, so both read paths set the same
        // fields.
        MBankProductVisibility entity = new MBankProductVisibility();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MBankProductVisibility entity, int offset) {
        // The offset lets this entity's columns start later in a wider cursor; with offset 0,
        // customSynonym is read from column 0 and lastUpdatedTime from column 11.
        entity.customSynonym = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.defaultSynonym = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.cardOrCountractNumber = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.objectId = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.product = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.productName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.productType = cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6);
        entity.productTypeName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.operationType = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false; a NULL stays
        // null rather than false.
        entity.editable = cursor.isNull(offset + 9) ? null : (cursor.getShort(offset + 9) != 0);
        entity.isSelected = cursor.isNull(offset + 10) ? null : (cursor.getShort(offset + 10) != 0);
        // getLong keeps the full 64-bit value, whereas the Integer columns above are read with
        // getInt.
        entity.lastUpdatedTime = cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11);
    }

    /**
     * There is no key field to receive the new row id, so rowId is dropped.
     */
    @Override
    protected final Void updateKeyAfterInsert(MBankProductVisibility entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(MBankProductVisibility entity) {
        return null;
    }

    @Override
    public boolean hasKey(MBankProductVisibility entity) {
        // Every entity reports having no key, which matches getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
