/*
 * Maps HistoryItem entities to and from rows of the MBANK_PAYMENT SQLite table through greenDAO's
 * AbstractDao with a Long key. The key lives in the _id column, an INTEGER PRIMARY KEY;
 * updateKeyAfterInsert copies the rowid SQLite assigns on insert back into the entity, and hasKey
 * and getKey read it from there. The Properties ordinals, the column order in createTable, the
 * bind indexes and the cursor offsets must all describe the same 27 columns in one order. Entities
 * handed to attachEntity also get the session this DAO was built with, which the constructor
 * stores for that purpose.
 */
package selmenix;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import app.auth.HistoryItem;
import org.greenrobot.greendao.Property;

import java.util.Date;

/** 
 * DAO for table "MBANK_PAYMENT".
*/
public class MBankPaymentDao extends AbstractDao<HistoryItem, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MBANK_PAYMENT";

    /**
     * Properties of entity HistoryItem.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key, mapped to the _id column, which as INTEGER
         * PRIMARY KEY stands in for SQLite's rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ObjectId = new Property(1, String.class, "objectId", false, "OBJECT_ID");
        public final static Property Currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property Account = new Property(3, String.class, "account", false, "ACCOUNT");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Details = new Property(5, String.class, "details", false, "DETAILS");
        /**
         * Dates are stored as epoch milliseconds in an INTEGER column, via getTime on write and
         * new Date(long) on read.
         */
        public final static Property Date = new Property(6, Date.class, "date", false, "DATE");
        public final static Property IsBlocked = new Property(7, boolean.class, "isBlocked", false, "IS_BLOCKED");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        /**
         * A String property whose column is declared NOT NULL, so unlike the other strings it is
         * bound and read without any null check.
         */
        public final static Property BsPaymentKindId = new Property(9, String.class, "bsPaymentKindId", false, "BS_PAYMENT_KIND_ID");
        public final static Property OrderId = new Property(10, String.class, "orderId", false, "ORDER_ID");
        public final static Property ProductType = new Property(11, int.class, "productType", false, "PRODUCT_TYPE");
        /**
         * Also a NOT NULL TEXT column handled without null checks, like BsPaymentKindId.
         */
        public final static Property ProductNum = new Property(12, String.class, "productNum", false, "PRODUCT_NUM");
        public final static Property ServiceSupplier = new Property(13, String.class, "serviceSupplier", false, "SERVICE_SUPPLIER");
        public final static Property ServiceType = new Property(14, int.class, "serviceType", false, "SERVICE_TYPE");
        public final static Property BsOperCode = new Property(15, int.class, "bsOperCode", false, "BS_OPER_CODE");
        public final static Property RepeatDenied = new Property(16, boolean.class, "repeatDenied", false, "REPEAT_DENIED");
        public final static Property AutoPayment = new Property(17, boolean.class, "autoPayment", false, "AUTO_PAYMENT");
        public final static Property CardId = new Property(18, String.class, "cardId", false, "CARD_ID");
        public final static Property ServiceTypeId = new Property(19, int.class, "serviceTypeId", false, "SERVICE_TYPE_ID");
        public final static Property ServiceTypeName = new Property(20, String.class, "serviceTypeName", false, "SERVICE_TYPE_NAME");
        public final static Property ChannelType = new Property(21, int.class, "channelType", false, "CHANNEL_TYPE");
        public final static Property TypeName = new Property(22, String.class, "typeName", false, "TYPE_NAME");
        public final static Property Amount = new Property(23, double.class, "amount", false, "AMOUNT");
        public final static Property PaymentKind = new Property(24, int.class, "paymentKind", false, "PAYMENT_KIND");
        public final static Property LastUpdatedTime = new Property(25, Long.class, "lastUpdatedTime", false, "LAST_UPDATED_TIME");
        /**
         * Primitive long, so MB_CARD_ID is NOT NULL and a stored row always has a card id, zero
         * included.
         */
        public final static Property MbCardId = new Property(26, long.class, "mbCardId", false, "MB_CARD_ID");
    };

    /**
     * Kept so attachEntity can hand the same session to every entity this DAO attaches.
     */
    public AbstractDaoSession daoSession;


    /**
     * The session is passed to the base DAO and also stored here because attachEntity needs it
     * later.
     */
    public MBankPaymentDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the four CREATE INDEX statements below, so ifNotExists
        // makes both the table and its indexes tolerant of already existing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MBANK_PAYMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OBJECT_ID\" TEXT," + // 1: objectId
                "\"CURRENCY\" TEXT," + // 2: currency
                "\"ACCOUNT\" TEXT," + // 3: account
                "\"NAME\" TEXT," + // 4: name
                "\"DETAILS\" TEXT," + // 5: details
                "\"DATE\" INTEGER," + // 6: date
                "\"IS_BLOCKED\" INTEGER NOT NULL ," + // 7: isBlocked
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"BS_PAYMENT_KIND_ID\" TEXT NOT NULL ," + // 9: bsPaymentKindId
                "\"ORDER_ID\" TEXT," + // 10: orderId
                "\"PRODUCT_TYPE\" INTEGER NOT NULL ," + // 11: productType
                "\"PRODUCT_NUM\" TEXT NOT NULL ," + // 12: productNum
                "\"SERVICE_SUPPLIER\" TEXT," + // 13: serviceSupplier
                "\"SERVICE_TYPE\" INTEGER NOT NULL ," + // 14: serviceType
                "\"BS_OPER_CODE\" INTEGER NOT NULL ," + // 15: bsOperCode
                "\"REPEAT_DENIED\" INTEGER NOT NULL ," + // 16: repeatDenied
                "\"AUTO_PAYMENT\" INTEGER NOT NULL ," + // 17: autoPayment
                "\"CARD_ID\" TEXT," + // 18: cardId
                "\"SERVICE_TYPE_ID\" INTEGER NOT NULL ," + // 19: serviceTypeId
                "\"SERVICE_TYPE_NAME\" TEXT," + // 20: serviceTypeName
                "\"CHANNEL_TYPE\" INTEGER NOT NULL ," + // 21: channelType
                "\"TYPE_NAME\" TEXT," + // 22: typeName
                "\"AMOUNT\" REAL NOT NULL ," + // 23: amount
                "\"PAYMENT_KIND\" INTEGER NOT NULL ," + // 24: paymentKind
                "\"LAST_UPDATED_TIME\" INTEGER," + // 25: lastUpdatedTime
                "\"MB_CARD_ID\" INTEGER NOT NULL );"); // 26: mbCardId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MBANK_PAYMENT_OBJECT_ID " +
                "ON MBANK_PAYMENT" +
                " (\"OBJECT_ID\");");
        // Each index covers one column, OBJECT_ID, CURRENCY, DATE or AMOUNT, so lookups or
        // ordering on any single one of them can use an index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MBANK_PAYMENT_CURRENCY " +
                "ON MBANK_PAYMENT" +
                " (\"CURRENCY\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MBANK_PAYMENT_DATE " +
                "ON MBANK_PAYMENT" +
                " (\"DATE\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_MBANK_PAYMENT_AMOUNT " +
                "ON MBANK_PAYMENT" +
                " (\"AMOUNT\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named because SQLite removes a table's indexes together with the
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBANK_PAYMENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, HistoryItem entity) {
        // Statements are reused, so clearing first resets every parameter to NULL; a null field
        // would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves _id unbound; on insert SQLite then assigns a fresh rowid, which
        // updateKeyAfterInsert copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currency);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(4, account);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
 
        // A null date leaves DATE as NULL; otherwise e.g. a Date at epoch + 1 second is stored as
        // 1000.
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        // Booleans are written as 1 or 0 to match the non-zero test used when reading.
        stmt.bindLong(8, entity.isBlocked() ? 1L: 0L);
        stmt.bindLong(9, entity.getType());
        // Bound without a null check because the column is NOT NULL; the entity is expected to
        // always carry a value here.
        stmt.bindString(10, entity.getBsPaymentKindId());
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(11, orderId);
        }
        stmt.bindLong(12, entity.getProductType());
        // Like BS_PAYMENT_KIND_ID, bound unconditionally for a NOT NULL column.
        stmt.bindString(13, entity.getProductNum());
 
        String serviceSupplier = entity.getServiceSupplier();
        if (serviceSupplier != null) {
            stmt.bindString(14, serviceSupplier);
        }
        stmt.bindLong(15, entity.getServiceType());
        stmt.bindLong(16, entity.getBsOperCode());
        stmt.bindLong(17, entity.isRepeatDenied() ? 1L: 0L);
        stmt.bindLong(18, entity.isAutoPayment() ? 1L: 0L);
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(19, cardId);
        }
        stmt.bindLong(20, entity.getServiceTypeId());
 
        String serviceTypeName = entity.getServiceTypeName();
        if (serviceTypeName != null) {
            stmt.bindString(21, serviceTypeName);
        }
        stmt.bindLong(22, entity.getChannelType());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(23, typeName);
        }
        // Amount is a primitive double stored in a NOT NULL REAL column.
        stmt.bindDouble(24, entity.getAmount());
        stmt.bindLong(25, entity.getPaymentKind());
 
        Long lastUpdatedTime = entity.getLastUpdatedTime();
        if (lastUpdatedTime != null) {
            stmt.bindLong(26, lastUpdatedTime);
        }
        // Last parameter, index 27, matching the 27th column MB_CARD_ID.
        stmt.bindLong(27, entity.getMbCardId());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, HistoryItem entity) {
        // Same mapping as the DatabaseStatement overload but for the platform SQLiteStatement;
        // both must stay in step with the column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(2, objectId);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currency);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(4, account);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(6, details);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        stmt.bindLong(8, entity.isBlocked() ? 1L : 0L);
        stmt.bindLong(9, entity.getType());
        // Bound without a null check, as in the other overload.
        stmt.bindString(10, entity.getBsPaymentKindId());
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(11, orderId);
        }
        stmt.bindLong(12, entity.getProductType());
        stmt.bindString(13, entity.getProductNum());
 
        String serviceSupplier = entity.getServiceSupplier();
        if (serviceSupplier != null) {
            stmt.bindString(14, serviceSupplier);
        }
        stmt.bindLong(15, entity.getServiceType());
        stmt.bindLong(16, entity.getBsOperCode());
        stmt.bindLong(17, entity.isRepeatDenied() ? 1L : 0L);
        stmt.bindLong(18, entity.isAutoPayment() ? 1L : 0L);
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(19, cardId);
        }
        stmt.bindLong(20, entity.getServiceTypeId());
 
        String serviceTypeName = entity.getServiceTypeName();
        if (serviceTypeName != null) {
            stmt.bindString(21, serviceTypeName);
        }
        stmt.bindLong(22, entity.getChannelType());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(23, typeName);
        }
        stmt.bindDouble(24, entity.getAmount());
        stmt.bindLong(25, entity.getPaymentKind());
 
        Long lastUpdatedTime = entity.getLastUpdatedTime();
        if (lastUpdatedTime != null) {
            stmt.bindLong(26, lastUpdatedTime);
        }
        stmt.bindLong(27, entity.getMbCardId());
    }

    @Override
    public final void attachEntity(HistoryItem entity) {
        // The base class registers the entity first; then the entity receives the stored session.
        super.attachEntity(entity);
        entity.setSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id; a NULL value yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor in column order; nullable columns
        // are checked with isNull first, while NOT NULL columns such as BS_PAYMENT_KIND_ID and
        // PRODUCT_NUM are read directly.
        HistoryItem entity = new HistoryItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // objectId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // currency
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // account
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // details
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // date
            cursor.getShort(offset + 7) != 0, // isBlocked
            cursor.getInt(offset + 8), // type
            cursor.getString(offset + 9), // bsPaymentKindId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orderId
            cursor.getInt(offset + 11), // productType
            cursor.getString(offset + 12), // productNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // serviceSupplier
            cursor.getInt(offset + 14), // serviceType
            cursor.getInt(offset + 15), // bsOperCode
            cursor.getShort(offset + 16) != 0, // repeatDenied
            cursor.getShort(offset + 17) != 0, // autoPayment
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cardId
            cursor.getInt(offset + 19), // serviceTypeId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // serviceTypeName
            cursor.getInt(offset + 21), // channelType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // typeName
            cursor.getDouble(offset + 23), // amount
            cursor.getInt(offset + 24), // paymentKind
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // lastUpdatedTime
            cursor.getLong(offset + 26) // mbCardId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryItem entity, int offset) {
        // Refreshes an existing entity in place with the same column-to-field mapping and null
        // handling as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setObjectId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetails(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Rebuilds the Date from the stored epoch milliseconds, or null if the column is NULL.
        entity.setDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setBlocked(cursor.getShort(offset + 7) != 0);
        entity.setType(cursor.getInt(offset + 8));
        // Read without an isNull check because the column is NOT NULL.
        entity.setBsPaymentKindId(cursor.getString(offset + 9));
        entity.setOrderId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProductType(cursor.getInt(offset + 11));
        entity.setProductNum(cursor.getString(offset + 12));
        entity.setServiceSupplier(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setServiceType(cursor.getInt(offset + 14));
        entity.setBsOperCode(cursor.getInt(offset + 15));
        entity.setRepeatDenied(cursor.getShort(offset + 16) != 0);
        entity.setAutoPayment(cursor.getShort(offset + 17) != 0);
        entity.setCardId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setServiceTypeId(cursor.getInt(offset + 19));
        entity.setServiceTypeName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setChannelType(cursor.getInt(offset + 21));
        entity.setTypeName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAmount(cursor.getDouble(offset + 23));
        entity.setPaymentKind(cursor.getInt(offset + 24));
        entity.setLastUpdatedTime(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setMbCardId(cursor.getLong(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(HistoryItem entity, long rowId) {
        // Stores the rowid SQLite assigned as the entity's id, e.g. an insert that returns rowId
        // 42 leaves getId() equal to 42 and returns 42 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryItem entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean hasKey(HistoryItem entity) {
        // An entity counts as keyed exactly when its id has been set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that entities of this type can be refreshed in place through the
        // three-argument readEntity.
        return true;
    }
    
}
