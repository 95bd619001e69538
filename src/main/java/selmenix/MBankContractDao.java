/*
 * Maps MBankContract objects to rows of the MBANK_CONTRACT SQLite table through greenDAO, and back
 * again. createTable and dropTable manage the table and its OBJECT_ID index. The two bindValues
 * overloads write an entity's 25 fields into an insert or update statement, and the two readEntity
 * overloads build or refill an entity from a cursor row. All of these depend on one shared column
 * order, the ordinals 0 to 24 in Properties, so a column that is added or moved must be changed in
 * each of them at the same position. findByMbUserId adds a cached, parameterized lookup by user
 * id, and attachEntity gives each loaded entity the shared DaoSession.
 */
package selmenix;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import app.auth.DaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/**
 * DAO for table {@link MBankContract}.
 */
 public class MBankContractDao extends AbstractDao<MBankContract, Long> {

    /**
     * Table name used by greenDAO. The same name is also written literally in the SQL of
     * createTable and dropTable, so a rename must change those strings as well.
     */
    public static final String TABLENAME = "MBANK_CONTRACT";

    /**
     * Properties of entity MBankContract.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
     public static class Properties {
        /**
         * Each Property's first argument is its ordinal. readEntity reads the property at that
         * cursor column plus offset, and bindValues binds it at the ordinal plus one. For example,
         * ObjectId has ordinal 3, is read at offset + 3 and is bound at position 4. Id is the only
         * property flagged as primary key, and its column is _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties declared with primitive types (int, double, boolean, long) map to NOT NULL
         * columns and are bound and read without null checks. Boxed ones, such as Long, Double and
         * Date, may be null.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property AmountAvailable = new Property(2, double.class, "amountAvailable", false, "AMOUNT_AVAILABLE");
        public final static Property ObjectId = new Property(3, String.class, "objectId", false, "OBJECT_ID");
        public final static Property Color = new Property(4, String.class, "color", false, "COLOR");
        public final static Property Num = new Property(5, String.class, "num", false, "NUM");
        public final static Property Currency = new Property(6, String.class, "currency", false, "CURRENCY");
        public final static Property CustomSynonym = new Property(7, String.class, "customSynonym", false, "CUSTOM_SYNONYM");
        public final static Property Synonym = new Property(8, String.class, "synonym", false, "SYNONYM");
        public final static Property Equivalents = new Property(9, String.class, "equivalents", false, "EQUIVALENTS");
        public final static Property Iban = new Property(10, String.class, "iban", false, "IBAN");
        public final static Property ContractNumberReplenishment = new Property(11, String.class, "contractNumberReplenishment", false, "CONTRACT_NUMBER_REPLENISHMENT");
        public final static Property ContractNumberRedemption = new Property(12, String.class, "contractNumberRedemption", false, "CONTRACT_NUMBER_REDEMPTION");
        public final static Property Bic = new Property(13, String.class, "bic", false, "BIC");
        public final static Property MessageForClient = new Property(14, String.class, "messageForClient", false, "MESSAGE_FOR_CLIENT");
        public final static Property RespClass = new Property(15, String.class, "respClass", false, "RESP_CLASS");
        public final static Property ContractDescription = new Property(16, String.class, "contractDescription", false, "CONTRACT_DESCRIPTION");
        public final static Property CurrCodeInt = new Property(17, int.class, "currCodeInt", false, "CURR_CODE_INT");
        public final static Property IsElDeposit = new Property(18, boolean.class, "isElDeposit", false, "IS_EL_DEPOSIT");
        /**
         * Dates are stored as an INTEGER holding Date.getTime(), the milliseconds since the epoch,
         * not as text.
         */
        public final static Property FinishDate = new Property(19, Date.class, "finishDate", false, "FINISH_DATE");
        public final static Property ContractExternalId = new Property(20, String.class, "contractExternalId", false, "CONTRACT_EXTERNAL_ID");
        public final static Property Rest = new Property(21, Double.class, "rest", false, "REST");
        public final static Property ContractTypeInt = new Property(22, int.class, "contractTypeInt", false, "CONTRACT_TYPE_INT");
        public final static Property LastUpdatedTime = new Property(23, Long.class, "lastUpdatedTime", false, "LAST_UPDATED_TIME");
        public final static Property MbUserId = new Property(24, long.class, "mbUserId", false, "MB_USER_ID");
    }

    /**
     * Stored by the constructor and passed to every entity in attachEntity, so loaded entities
     * hold the same session as this DAO.
     */
    public DaoSession daoSession;

    /**
     * Null until the first findByMbUserId call builds it; every later call reuses it.
     */
    public Query<MBankContract> mbUserIdQuery;

    public MBankContractDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table statement and the index statement. With
        // ifNotExists true, a repeated call therefore skips both objects instead of failing on
        // either one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid. That is why an insert
        // without an id gets one assigned, and why updateKeyAfterInsert can copy the row id back
        // into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"MBANK_CONTRACT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"AMOUNT_AVAILABLE\" REAL NOT NULL ," + // 2: amountAvailable
                "\"OBJECT_ID\" TEXT," + // 3: objectId
                "\"COLOR\" TEXT," + // 4: color
                "\"NUM\" TEXT," + // 5: num
                "\"CURRENCY\" TEXT," + // 6: currency
                "\"CUSTOM_SYNONYM\" TEXT," + // 7: customSynonym
                "\"SYNONYM\" TEXT," + // 8: synonym
                "\"EQUIVALENTS\" TEXT," + // 9: equivalents
                "\"IBAN\" TEXT," + // 10: iban
                "\"CONTRACT_NUMBER_REPLENISHMENT\" TEXT," + // 11: contractNumberReplenishment
                "\"CONTRACT_NUMBER_REDEMPTION\" TEXT," + // 12: contractNumberRedemption
                "\"BIC\" TEXT," + // 13: bic
                "\"MESSAGE_FOR_CLIENT\" TEXT," + // 14: messageForClient
                "\"RESP_CLASS\" TEXT," + // 15: respClass
                "\"CONTRACT_DESCRIPTION\" TEXT," + // 16: contractDescription
                "\"CURR_CODE_INT\" INTEGER NOT NULL ," + // 17: currCodeInt
                "\"IS_EL_DEPOSIT\" INTEGER NOT NULL ," + // 18: isElDeposit
                "\"FINISH_DATE\" INTEGER," + // 19: finishDate
                "\"CONTRACT_EXTERNAL_ID\" TEXT," + // 20: contractExternalId
                "\"REST\" REAL," + // 21: rest
                "\"CONTRACT_TYPE_INT\" INTEGER NOT NULL ," + // 22: contractTypeInt
                "\"LAST_UPDATED_TIME\" INTEGER," + // 23: lastUpdatedTime
                "\"MB_USER_ID\" INTEGER NOT NULL );"); // 24: mbUserId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MBANK_CONTRACT_OBJECT_ID" +
                " ON MBANK_CONTRACT" +
                " (\"OBJECT_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes IDX_MBANK_CONTRACT_OBJECT_ID, so no separate
        // index drop is needed. With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBANK_CONTRACT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, MBankContract entity) {
        // Statements are reused between entities, and a null field below is skipped rather than
        // bound. Clearing first is what makes that position NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // When id is null, position 1 stays unbound, so the insert stores NULL in _id and SQLite
        // assigns the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindDouble(3, entity.getAmountAvailable());
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(4, objectId);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(5, color);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(6, num);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(7, currency);
        }
 
        String customSynonym = entity.getCustomSynonym();
        if (customSynonym != null) {
            stmt.bindString(8, customSynonym);
        }
 
        String synonym = entity.getSynonym();
        if (synonym != null) {
            stmt.bindString(9, synonym);
        }
 
        // The EQUIVALENTS column is written from getEquivalentsJson, while readEntity passes the
        // stored string to setEquivalents.
        String equivalents = entity.getEquivalentsJson();
        if (equivalents != null) {
            stmt.bindString(10, equivalents);
        }
 
        String iban = entity.getIban();
        if (iban != null) {
            stmt.bindString(11, iban);
        }
 
        String contractNumberReplenishment = entity.getContractNumberReplenishment();
        if (contractNumberReplenishment != null) {
            stmt.bindString(12, contractNumberReplenishment);
        }
 
        String contractNumberRedemption = entity.getContractNumberRedemption();
        if (contractNumberRedemption != null) {
            stmt.bindString(13, contractNumberRedemption);
        }
 
        String bic = entity.getBic();
        if (bic != null) {
            stmt.bindString(14, bic);
        }
 
        String messageForClient = entity.getMessageForClient();
        if (messageForClient != null) {
            stmt.bindString(15, messageForClient);
        }
 
        String respClass = entity.getRespClass();
        if (respClass != null) {
            stmt.bindString(16, respClass);
        }
 
        String contractDescription = entity.getContractDescription();
        if (contractDescription != null) {
            stmt.bindString(17, contractDescription);
        }
        stmt.bindLong(18, entity.getCurrCodeInt());
        // Booleans are stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(19, entity.getIsElDeposit() ? 1L: 0L);
 
        java.util.Date finishDate = entity.getFinishDate();
        if (finishDate != null) {
            // Example: a Date whose getTime() is 86400000 is stored as that number, and readEntity
            // rebuilds it with new Date(86400000).
            stmt.bindLong(20, finishDate.getTime());
        }
 
        String contractExternalId = entity.getContractExternalId();
        if (contractExternalId != null) {
            stmt.bindString(21, contractExternalId);
        }
 
        Double rest = entity.getRest();
        if (rest != null) {
            stmt.bindDouble(22, rest);
        }
        stmt.bindLong(23, entity.getContractTypeInt());
 
        Long lastUpdatedTime = entity.getLastUpdatedTime();
        if (lastUpdatedTime != null) {
            stmt.bindLong(24, lastUpdatedTime);
        }
        // Position 25 is the last placeholder and matches MB_USER_ID, the 25th column. It is
        // always bound because the field is a primitive long.
        stmt.bindLong(25, entity.getMbUserId());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, MBankContract entity) {
        // Uses the same mapping as the DatabaseStatement overload above, but for a raw Android
        // SQLiteStatement. The two overloads must be edited together, or rows written by one path
        // will differ from rows written by the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindDouble(3, entity.getAmountAvailable());
 
        String objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindString(4, objectId);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(5, color);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(6, num);
        }
 
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(7, currency);
        }
 
        String customSynonym = entity.getCustomSynonym();
        if (customSynonym != null) {
            stmt.bindString(8, customSynonym);
        }
 
        String synonym = entity.getSynonym();
        if (synonym != null) {
            stmt.bindString(9, synonym);
        }
 
        String equivalents = entity.getEquivalentsJson();
        if (equivalents != null) {
            stmt.bindString(10, equivalents);
        }
 
        String iban = entity.getIban();
        if (iban != null) {
            stmt.bindString(11, iban);
        }
 
        String contractNumberReplenishment = entity.getContractNumberReplenishment();
        if (contractNumberReplenishment != null) {
            stmt.bindString(12, contractNumberReplenishment);
        }
 
        String contractNumberRedemption = entity.getContractNumberRedemption();
        if (contractNumberRedemption != null) {
            stmt.bindString(13, contractNumberRedemption);
        }
 
        String bic = entity.getBic();
        if (bic != null) {
            stmt.bindString(14, bic);
        }
 
        String messageForClient = entity.getMessageForClient();
        if (messageForClient != null) {
            stmt.bindString(15, messageForClient);
        }
 
        String respClass = entity.getRespClass();
        if (respClass != null) {
            stmt.bindString(16, respClass);
        }
 
        String contractDescription = entity.getContractDescription();
        if (contractDescription != null) {
            stmt.bindString(17, contractDescription);
        }
        stmt.bindLong(18, entity.getCurrCodeInt());
        stmt.bindLong(19, entity.getIsElDeposit() ? 1L: 0L);
 
        java.util.Date finishDate = entity.getFinishDate();
        if (finishDate != null) {
            stmt.bindLong(20, finishDate.getTime());
        }
 
        String contractExternalId = entity.getContractExternalId();
        if (contractExternalId != null) {
            stmt.bindString(21, contractExternalId);
        }
 
        Double rest = entity.getRest();
        if (rest != null) {
            stmt.bindDouble(22, rest);
        }
        stmt.bindLong(23, entity.getContractTypeInt());
 
        Long lastUpdatedTime = entity.getLastUpdatedTime();
        if (lastUpdatedTime != null) {
            stmt.bindLong(24, lastUpdatedTime);
        }
        stmt.bindLong(25, entity.getMbUserId());
    }

    @Override
    public final void attachEntity(MBankContract entity) {
        // The base class runs first, and then the entity receives the session stored by the
        // constructor.
        super.attachEntity(entity);
        entity.attachDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MBankContract entity) {
        // A null entity yields a null key rather than an exception. hasKey, in contrast,
        // dereferences its argument, so callers must pass it a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MBankContract entity) {
        // A key exists only once id is set, either by the caller or by updateKeyAfterInsert after
        // an insert.
        return entity.getId() != null;
    }

    /** Lists the contracts with the given user id; the query is built once and reused. */
    public List<MBankContract> findByMbUserId(long mbUserId) {
        // Locking on the DAO means only one thread builds and stores the shared query. The null
        // check inside the lock keeps later calls from rebuilding it.
        synchronized (this) {
            if (mbUserIdQuery == null) {
                QueryBuilder<MBankContract> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0, which setParameter fills with the
                // requested id on each call.
                queryBuilder.where(Properties.MbUserId.eq(null));
                mbUserIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query instance for the calling thread, so setting the
        // parameter here does not change the value seen by another thread running the same lookup.
        // Example: findByMbUserId(7) binds 7 to slot 0 and lists every row whose MB_USER_ID is 7,
        // or returns an empty list if none match.
        Query<MBankContract> query = mbUserIdQuery.forCurrentThread();
        query.setParameter(0, mbUserId);
        return query.list();
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refill an existing entity in place through the
        // three-argument readEntity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public MBankContract readEntity(Cursor cursor, int offset) {
        // offset is the index of the _id column within the cursor row, so this entity's columns
        // can follow other columns, as in a joined query. With offset 0, mbUserId is read from
        // column 24; with offset 5, from column 29. Nullable columns are checked with isNull first
        // so that a NULL gives null instead of a number, while NOT NULL columns are read directly.
        MBankContract entity = new MBankContract( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getDouble(offset + 2), // amountAvailable
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // objectId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // color
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // currency
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customSynonym
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // synonym
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // equivalents
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // iban
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // contractNumberReplenishment
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // contractNumberRedemption
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bic
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // messageForClient
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // respClass
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // contractDescription
            cursor.getInt(offset + 17), // currCodeInt
            cursor.getShort(offset + 18) != 0, // isElDeposit
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // finishDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // contractExternalId
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // rest
            cursor.getInt(offset + 22), // contractTypeInt
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // lastUpdatedTime
            cursor.getLong(offset + 24) // mbUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MBankContract entity, int offset) {
        // Refills an existing entity using the same column order and null handling as the
        // constructor path above. Every field is set, so no value from before the read is left
        // behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setAmountAvailable(cursor.getDouble(offset + 2));
        entity.setObjectId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrency(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomSynonym(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSynonym(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEquivalents(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIban(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContractNumberReplenishment(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContractNumberRedemption(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMessageForClient(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRespClass(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setContractDescription(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCurrCodeInt(cursor.getInt(offset + 17));
        // IS_EL_DEPOSIT is read as a short and compared with 0, the reverse of the 1 or 0 written
        // in bindValues.
        entity.setIsElDeposit(cursor.getShort(offset + 18) != 0);
        entity.setFinishDate(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setContractExternalId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRest(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setContractTypeInt(cursor.getInt(offset + 22));
        entity.setLastUpdatedTime(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setMbUserId(cursor.getLong(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(MBankContract entity, long rowId) {
        // rowId is the SQLite row id returned by the insert. Because _id is INTEGER PRIMARY KEY,
        // it equals the stored _id, and writing it into the entity lets later updates and deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, with the same null handling as id in readEntity, so
        // the key can be found without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
