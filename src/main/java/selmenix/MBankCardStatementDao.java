/*
 * Maps StatementEntity objects to rows of the card statement table for greenDAO. createTable and
 * dropTable manage the table and its card index, and bindValues writes an entity's fields into a
 * statement. readEntity fills an entity back from a cursor, and updateKeyAfterInsert copies the
 * new row id into the entity. Every step relies on one column order, the ordinals in Properties:
 * bind parameters are the ordinal plus one, and cursor columns are the ordinal plus the caller's
 * offset. Attached entities receive the stored session.
 */
package selmenix;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

import app.auth.DaoSession;
import app.auth.StatementEntity;

/**
 * DAO for table "MBANK_CARD_STATEMENT": the statement rows of the cards, keyed by the statement id and
 * linked to their card by MB_CARD_ID.
 */
public class MBankCardStatementDao extends AbstractDao<StatementEntity, Long> {

    public static final String TABLENAME = "MBANK_CARD_STATEMENT";

    /**
     * Column descriptors, in the order of the table's columns and of StatementEntity's full constructor.
     */
    public static class Properties {
        /**
         * The _id column holds the statement id; as SQLite's INTEGER PRIMARY KEY it is the row id,
         * so a null id lets the database pick one on insert.
         */
        public final static Property StatementId = new Property(0, Long.class, "statementId", true, "_id");
        public final static Property Reference = new Property(1, String.class, "reference", false, "REFERENCE");
        public final static Property Currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Merchant = new Property(5, String.class, "merchant", false, "MERCHANT");
        /**
         * Dates are stored as epoch milliseconds in INTEGER columns.
         */
        public final static Property Date = new Property(6, java.util.Date.class, "date", false, "DATE");
        /**
         * The primitive properties (loadedFromCache, status, amount, fee, balance, mbCardId) map
         * to NOT NULL columns and are always bound; the boxed and object ones may be null.
         */
        public final static Property LoadedFromCache = new Property(7, boolean.class, "loadedFromCache", false, "LOADED_FROM_CACHE");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Amount = new Property(9, double.class, "amount", false, "AMOUNT");
        public final static Property Fee = new Property(10, double.class, "fee", false, "FEE");
        public final static Property TransactionType = new Property(11, String.class, "transactionType", false, "TRANSACTION_TYPE");
        public final static Property Balance = new Property(12, double.class, "balance", false, "BALANCE");
        public final static Property Note = new Property(13, String.class, "note", false, "NOTE");
        public final static Property ValueDate = new Property(14, java.util.Date.class, "valueDate", false, "VALUE_DATE");
        public final static Property Comment = new Property(15, String.class, "comment", false, "COMMENT");
        public final static Property LastUpdatedTime = new Property(16, Long.class, "lastUpdatedTime", false, "LAST_UPDATED_TIME");
        /**
         * Links the row to its card; createTable indexes this column.
         */
        public final static Property MbCardId = new Property(17, long.class, "mbCardId", false, "MB_CARD_ID");
    }

    /** The session handed to every loaded or inserted statement row. */
    public DaoSession session;

    /**
     * With this constructor session stays null, and attachEntity then hands null to each entity.
     */
    public MBankCardStatementDao(DaoConfig config) {
        super(config);
    }

    public MBankCardStatementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix guards both the table and its index, so repeating the call
        // with true leaves an existing schema untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MBANK_CARD_STATEMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: statementId
                "\"REFERENCE\" TEXT," + // 1: reference
                "\"CURRENCY\" TEXT," + // 2: currency
                "\"CATEGORY\" TEXT," + // 3: category
                "\"NAME\" TEXT," + // 4: name
                "\"MERCHANT\" TEXT," + // 5: merchant
                "\"DATE\" INTEGER," + // 6: date
                "\"LOADED_FROM_CACHE\" INTEGER NOT NULL ," + // 7: loadedFromCache
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"AMOUNT\" REAL NOT NULL ," + // 9: amount
                "\"FEE\" REAL NOT NULL ," + // 10: fee
                "\"TRANSACTION_TYPE\" TEXT," + // 11: transactionType
                "\"BALANCE\" REAL NOT NULL ," + // 12: balance
                "\"NOTE\" TEXT," + // 13: note
                "\"VALUE_DATE\" INTEGER," + // 14: valueDate
                "\"COMMENT\" TEXT," + // 15: comment
                "\"LAST_UPDATED_TIME\" INTEGER," + // 16: lastUpdatedTime
                "\"MB_CARD_ID\" INTEGER NOT NULL );"); // 17: mbCardId
        // Indexes MB_CARD_ID so that the statements of one card can be found without scanning the
        // whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_MBANK_CARD_STATEMENT_MB_CARD_ID ON \"MBANK_CARD_STATEMENT\" (\"MB_CARD_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's index along with the table, so no separate index statement is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBANK_CARD_STATEMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatementEntity entity) {
        // Clearing first matters because null fields are skipped below; without it, a reused
        // statement would keep the previous entity's value in that parameter instead of NULL.
        stmt.clearBindings();

        Long statementId = entity.statementId;
        if (statementId != null) {
            stmt.bindLong(1, statementId);
        }
        String reference = entity.reference;
        if (reference != null) {
            stmt.bindString(2, reference);
        }
        String currency = entity.currency;
        if (currency != null) {
            stmt.bindString(3, currency);
        }
        String category = entity.category;
        if (category != null) {
            stmt.bindString(4, category);
        }
        String name = entity.name;
        if (name != null) {
            stmt.bindString(5, name);
        }
        String merchant = entity.merchant;
        if (merchant != null) {
            stmt.bindString(6, merchant);
        }
        Date date = entity.date;
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        // Booleans are stored as 1 or 0, and readEntity treats any non-zero value as true.
        stmt.bindLong(8, entity.loadedFromCache ? 1L : 0L);
        stmt.bindLong(9, entity.status);
        stmt.bindDouble(10, entity.amount);
        stmt.bindDouble(11, entity.fee);
        String transactionType = entity.transactionType;
        if (transactionType != null) {
            stmt.bindString(12, transactionType);
        }
        stmt.bindDouble(13, entity.balance);
        String note = entity.note;
        if (note != null) {
            stmt.bindString(14, note);
        }
        Date valueDate = entity.valueDate;
        if (valueDate != null) {
            stmt.bindLong(15, valueDate.getTime());
        }
        String comment = entity.comment;
        if (comment != null) {
            stmt.bindString(16, comment);
        }
        Long lastUpdatedTime = entity.lastUpdatedTime;
        if (lastUpdatedTime != null) {
            stmt.bindLong(17, lastUpdatedTime);
        }
        // Parameter 18 is MbCardId, ordinal 17 plus one, and it is the last column read, at offset
        // + 17.
        stmt.bindLong(18, entity.mbCardId);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatementEntity entity) {
        // Wraps the platform statement so that both binding paths share the single column mapping
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(StatementEntity entity) {
        super.attachEntity(entity);
        // After the base class has attached the entity, hands it the session kept in session.
        entity.attachDao(session);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's columns; a NULL _id reads as null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StatementEntity readEntity(Cursor cursor, int offset) {
        StatementEntity entity = new StatementEntity();
        // Fills a fresh entity through the field-by-field overload, so both read paths stay
        // identical.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatementEntity entity, int offset) {
        // offset is where this entity's columns begin in the cursor, and each field reads offset
        // plus its ordinal; with offset 3, for example, the card id comes from column 20.
        entity.statementId = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.reference = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.currency = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.category = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.name = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.merchant = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        // NULL dates stay null; otherwise the stored milliseconds become a Date again.
        entity.date = cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6));
        entity.loadedFromCache = cursor.getShort(offset + 7) != 0;
        entity.status = cursor.getInt(offset + 8);
        entity.amount = cursor.getDouble(offset + 9);
        entity.fee = cursor.getDouble(offset + 10);
        entity.transactionType = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.balance = cursor.getDouble(offset + 12);
        entity.note = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.valueDate = cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14));
        entity.comment = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.lastUpdatedTime = cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16);
        entity.mbCardId = cursor.getLong(offset + 17);
    }

    @Override
    protected final Long updateKeyAfterInsert(StatementEntity entity, long rowId) {
        // SQLite reports the new row id, which equals the INTEGER PRIMARY KEY, so it becomes the
        // entity's statement id.
        entity.statementId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(StatementEntity entity) {
        return entity != null ? entity.statementId : null;
    }

    @Override
    public boolean hasKey(StatementEntity entity) {
        // hasKey is false until a statement id is set, for example by updateKeyAfterInsert.
        return entity.statementId != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
