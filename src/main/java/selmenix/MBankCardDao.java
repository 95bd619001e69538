/*
 * Maps bank card records between MBankCard objects and the MBANK_CARD SQLite table on top of
 * greenDAO's AbstractDao. createTable and dropTable manage the schema and an index on OBJECT_ID.
 * The two bindValues overloads copy an entity into insert and update statements, and the two
 * readEntity methods build a new entity from a cursor row or refill an existing one. Column
 * position is the contract they share: Properties ordinal k, cursor offset+k and statement
 * parameter k+1 all name the same column, so the schema, both binders, both readers and Properties
 * must change together. The constructor keeps the session and attachEntity hands it to each entity
 * passed in, while queryByMbUserId lazily builds one cached query that filters by MB_USER_ID.
 */
package selmenix;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import app.auth.DaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

/**
 * Keys are Long and come from the _id column. A null key means the row has not been inserted yet.
 */
public class MBankCardDao extends AbstractDao<MBankCard, Long> {

    /**
     * Table name as a constant. It matches the quoted name that createTable and dropTable use.
     */
    public static final String TABLENAME = "MBANK_CARD";

    /**
     * Set once in the constructor and handed to each entity in attachEntity, so entities loaded
     * through this DAO can reach the same session.
     */
    public DaoSession session;

    /**
     * The config carries the table metadata that AbstractDao uses to build its statements. The
     * session is passed to the base class and is also kept locally for attachEntity.
     */
    public MBankCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        session = daoSession;
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the same prefix guards both the table and the index, so a repeated
        // call on an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive entity fields map to NOT NULL columns and wrapper or String fields to nullable
        // ones. Booleans are stored as INTEGER 0/1 and the expiry Date as INTEGER milliseconds.
        // Because _id is INTEGER PRIMARY KEY, it aliases SQLite's rowid and is assigned on insert
        // when left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"MBANK_CARD\" (" +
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
                "\"EXPIRE_DATE\" INTEGER," + // 16: expireDate
                "\"EXTERNAL_ID\" TEXT," + // 17: externalId
                "\"IS_MAIN\" INTEGER," + // 18: isMain
                "\"IS_STCASH_CARD\" INTEGER," + // 19: isSTCashCard
                "\"STATUS_CODE\" INTEGER NOT NULL ," + // 20: statusCode
                "\"CORP\" INTEGER NOT NULL ," + // 21: corp
                "\"RBS\" TEXT," + // 22: rbs
                "\"CARD_PAYMENT_SYSTEM_TYPE\" TEXT," + // 23: cardPaymentSystemType
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 24: isOpen
                "\"IS_SECURE3_D\" INTEGER NOT NULL ," + // 25: isSecure3D
                "\"CARD_CONTRACT_NUM\" TEXT," + // 26: cardContractNum
                "\"IS_SAVINGS\" INTEGER NOT NULL ," + // 27: isSavings
                "\"CONTRACT_NUM\" TEXT," + // 28: contractNum
                "\"CARD_TYPE\" TEXT," + // 29: cardType
                "\"EXPIRING_STATUS\" INTEGER NOT NULL ," + // 30: expiringStatus
                "\"REISSUE_FORM_ID\" TEXT," + // 31: reissueFormId
                "\"ORDER_VALUE\" INTEGER NOT NULL ," + // 32: orderValue
                "\"HAVE_DOP_CARDS\" INTEGER," + // 33: haveDopCards
                "\"LAST_UPDATED_TIME\" INTEGER," + // 34: lastUpdatedTime
                "\"MB_USER_ID\" INTEGER NOT NULL ," + // 35: mbUserId
                "\"MB_CONTRACT_ID\" INTEGER NOT NULL ," + // 36: mbContractId
                "\"MB_RAW_NUMBER\" TEXT ," + // 37: mbRawNumber
                "\"CURRENT_PIN_ATTEMPTS\" INTEGER NOT NULL ," + // 38: currentPinAttempts
                "\"MAX_PIN_ATTEMPTS\" INTEGER NOT NULL ," + // 39: maxPinAttempts
                "\"IS_VIRTUAL_CARD\" INTEGER ," + // 40: isVirtualCard
                "\"IS_EPIN\" INTEGER NOT NULL);"); // 41: isEpin
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MBANK_CARD_OBJECT_ID" +
                " ON MBANK_CARD (\"OBJECT_ID\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes with the table, so IDX_MBANK_CARD_OBJECT_ID needs no
        // separate drop. With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBANK_CARD\"";
        db.execSQL(sql);
    }

    /**
     * Cached query template, null until the first queryByMbUserId call. After that it is reused
     * and only its parameter changes.
     */
    public Query<MBankCard> mbUserIdQuery;

    // The query is built once with a placeholder parameter and reused per thread.
    public List<MBankCard> queryByMbUserId(long mbUserId) {
        // The lock on this DAO makes sure only one caller builds the template, even when several
        // threads make their first lookup at the same time.
        synchronized (this) {
            if (mbUserIdQuery == null) {
                QueryBuilder<MBankCard> queryBuilder = queryBuilder();
                // The null is a placeholder that creates parameter slot 0. Each call fills that
                // slot with the real user id before running the query.
                queryBuilder.where(Properties.MbUserId.eq(null));
                mbUserIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance of the shared template, so setting
        // the parameter here cannot change a query another thread is running.
        Query<MBankCard> query = mbUserIdQuery.forCurrentThread();
        // Slot 0 is the only parameter, created by the eq condition above. A user with no cards
        // gives an empty list, not null.
        query.setParameter(0, mbUserId);
        return query.list();
    }

    @Override
    public final void attachEntity(MBankCard entity) {
        // The base class registers the entity first, and then the entity receives the session kept
        // by this DAO.
        super.attachEntity(entity);
        entity.attach(session);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MBankCard mbBankCard) {
        // Clearing first matters because every nullable field below is skipped when null. Without
        // the clear, a reused statement would keep the previous card's value in that slot instead
        // of writing NULL.
        stmt.clearBindings();

        // A null id stays unbound, so SQLite assigns the rowid on insert. updateKeyAfterInsert
        // then copies it back into the entity.
        Long id = mbBankCard.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter index k+1 fills the column with Properties ordinal k. For example TYPE,
        // ordinal 1, is bound at index 2.
        stmt.bindLong(2, mbBankCard.getType());
        // The column is chosen by the parameter index, not by the getter's name. getPrice feeds
        // AMOUNT_AVAILABLE at index 3, getSubtitle feeds OBJECT_ID at 4, and getBrand feeds NUM at
        // 6.
        stmt.bindDouble(3, mbBankCard.getPrice());

        String objectId = mbBankCard.getSubtitle();
        if (objectId != null) {
            stmt.bindString(4, objectId);
        }

        String color = mbBankCard.getColor();
        if (color != null) {
            stmt.bindString(5, color);
        }

        String num = mbBankCard.getBrand();
        if (num != null) {
            stmt.bindString(6, num);
        }

        String currency = mbBankCard.getCurrency2();
        if (currency != null) {
            stmt.bindString(7, currency);
        }

        String customSynonym = mbBankCard.getCustomSynonym();
        if (customSynonym != null) {
            stmt.bindString(8, customSynonym);
        }

        String synonym = mbBankCard.getSku();
        if (synonym != null) {
            stmt.bindString(9, synonym);
        }

        String equivalents = mbBankCard.getEquivalentsJson();
        if (equivalents != null) {
            stmt.bindString(10, equivalents);
        }

        String iban = mbBankCard.getIban();
        if (iban != null) {
            stmt.bindString(11, iban);
        }

        String contractNumberReplenishment = mbBankCard.getContractNumberReplenishment();
        if (contractNumberReplenishment != null) {
            stmt.bindString(12, contractNumberReplenishment);
        }

        String contractNumberRedemption = mbBankCard.getContractNumberRedemption();
        if (contractNumberRedemption != null) {
            stmt.bindString(13, contractNumberRedemption);
        }

        String bic = mbBankCard.getBic();
        if (bic != null) {
            stmt.bindString(14, bic);
        }

        String messageForClient = mbBankCard.getMessageForClient();
        if (messageForClient != null) {
            stmt.bindString(15, messageForClient);
        }

        String respClass = mbBankCard.getRespClass();
        if (respClass != null) {
            stmt.bindString(16, respClass);
        }

        // A Date is stored as epoch milliseconds through getTime, and readEntity rebuilds it with
        // new Date(long). A null date leaves EXPIRE_DATE as NULL.
        Date expireDate = mbBankCard.getExpireDate();
        if (expireDate != null) {
            stmt.bindLong(17, expireDate.getTime());
        }

        String externalId = mbBankCard.getExternalId();
        if (externalId != null) {
            stmt.bindString(18, externalId);
        }
        // Nullable Booleans keep three states in the column: true becomes 1, false becomes 0, and
        // null is left unbound so the value stays NULL.
        Boolean isMain = mbBankCard.getMain();
        if (isMain != null) {
            stmt.bindLong(19, isMain ? 1L : 0L);
        }
        Boolean isSTCashCard = mbBankCard.isSTCashCard();
        if (isSTCashCard != null) {
            stmt.bindLong(20, isSTCashCard ? 1L : 0L);
        }

        // STATUS_CODE and CORP are NOT NULL columns fed from values that are always bound, so they
        // need no null check.
        stmt.bindLong(21, mbBankCard.getStatusCode());
        // Primitive booleans are always written as 1 or 0. For example, a corporate card stores
        // CORP = 1.
        stmt.bindLong(22, mbBankCard.isCorp() ? 1L : 0L);

        String rbs = mbBankCard.getRbs();
        if (rbs != null) {
            stmt.bindString(23, rbs);
        }

        String cardPaymentSystemType = mbBankCard.getCardPaymentSystemType();
        if (cardPaymentSystemType != null) {
            stmt.bindString(24, cardPaymentSystemType);
        }
        stmt.bindLong(25, mbBankCard.isOpen() ? 1L : 0L);
        stmt.bindLong(26, mbBankCard.isSecure3D() ? 1L : 0L);

        String cardContractNum = mbBankCard.getCardContractNum();
        if (cardContractNum != null) {
            stmt.bindString(27, cardContractNum);
        }
        stmt.bindLong(28, mbBankCard.isSavings() ? 1L : 0L);

        String contractNum = mbBankCard.getContractNum();
        if (contractNum != null) {
            stmt.bindString(29, contractNum);
        }

        String longUid = mbBankCard.getCardType();
        if (longUid != null) {
            stmt.bindString(30, longUid);
        }
        stmt.bindLong(31, mbBankCard.getExpiringStatus());

        String reissueFormId = mbBankCard.getReissueFormId();
        if (reissueFormId != null) {
            stmt.bindString(32, reissueFormId);
        }
        stmt.bindLong(33, mbBankCard.getOrderValue());

        Boolean haveDopCards = mbBankCard.getHaveDopCards();
        if (haveDopCards != null) {
            stmt.bindLong(34, haveDopCards ? 1L : 0L);
        }

        Long lastUpdatedTime = mbBankCard.getLastUpdatedTime();
        if (lastUpdatedTime != null) {
            stmt.bindLong(35, lastUpdatedTime);
        }
        // The user and contract ids fill NOT NULL columns and are always bound. MB_USER_ID is the
        // column queryByMbUserId filters on.
        stmt.bindLong(36, mbBankCard.getMbUserId());
        stmt.bindLong(37, mbBankCard.getMbContractId());
        stmt.bindString(38, mbBankCard.getRawCardNumber());
        stmt.bindLong(39, mbBankCard.getCurrentPinAttempts());
        stmt.bindLong(40, mbBankCard.getMaxPinAttempts());
        // A null from isVirtual leaves IS_VIRTUAL_CARD as NULL, which the column allows. true and
        // false become 1 and 0.
        if (mbBankCard.isVirtual() != null) {
            stmt.bindLong(41, mbBankCard.isVirtual() ? 1L : 0L);
        }
        // The int from getIsEpin widens to long for binding, and IS_EPIN is NOT NULL, so it is
        // always written.
        stmt.bindLong(42, mbBankCard.getIsEpin());

    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MBankCard mbBankCard) {
        // Same layout as the SQLiteStatement overload, written against greenDAO's database
        // abstraction. Both overloads must bind the same value to the same index, or rows would
        // differ depending on which statement path runs.
        stmt.clearBindings();

        Long id = mbBankCard.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, mbBankCard.getType());
        stmt.bindDouble(3, mbBankCard.getPrice());

        String objectId = mbBankCard.getSubtitle();
        if (objectId != null) {
            stmt.bindString(4, objectId);
        }

        String color = mbBankCard.getColor();
        if (color != null) {
            stmt.bindString(5, color);
        }

        String num = mbBankCard.getBrand();
        if (num != null) {
            stmt.bindString(6, num);
        }

        String currency = mbBankCard.getCurrency2();
        if (currency != null) {
            stmt.bindString(7, currency);
        }

        String customSynonym = mbBankCard.getCustomSynonym();
        if (customSynonym != null) {
            stmt.bindString(8, customSynonym);
        }

        String synonym = mbBankCard.getSku();
        if (synonym != null) {
            stmt.bindString(9, synonym);
        }

        String equivalents = mbBankCard.getEquivalentsJson();
        if (equivalents != null) {
            stmt.bindString(10, equivalents);
        }

        String iban = mbBankCard.getIban();
        if (iban != null) {
            stmt.bindString(11, iban);
        }

        String contractNumberReplenishment = mbBankCard.getContractNumberReplenishment();
        if (contractNumberReplenishment != null) {
            stmt.bindString(12, contractNumberReplenishment);
        }

        String contractNumberRedemption = mbBankCard.getContractNumberRedemption();
        if (contractNumberRedemption != null) {
            stmt.bindString(13, contractNumberRedemption);
        }

        String bic = mbBankCard.getBic();
        if (bic != null) {
            stmt.bindString(14, bic);
        }

        String messageForClient = mbBankCard.getMessageForClient();
        if (messageForClient != null) {
            stmt.bindString(15, messageForClient);
        }

        String respClass = mbBankCard.getRespClass();
        if (respClass != null) {
            stmt.bindString(16, respClass);
        }

        Date expireDate = mbBankCard.getExpireDate();
        if (expireDate != null) {
            stmt.bindLong(17, expireDate.getTime());
        }

        String externalId = mbBankCard.getExternalId();
        if (externalId != null) {
            stmt.bindString(18, externalId);
        }
        Boolean isMain = mbBankCard.getMain();
        if (isMain != null) {
            stmt.bindLong(19, isMain ? 1L : 0L);
        }
        Boolean isSTCashCard = mbBankCard.isSTCashCard();
        if (isSTCashCard != null) {
            stmt.bindLong(20, isSTCashCard ? 1L : 0L);
        }

        stmt.bindLong(21, mbBankCard.getStatusCode());
        stmt.bindLong(22, mbBankCard.isCorp() ? 1L : 0L);

        String rbs = mbBankCard.getRbs();
        if (rbs != null) {
            stmt.bindString(23, rbs);
        }

        String cardPaymentSystemType = mbBankCard.getCardPaymentSystemType();
        if (cardPaymentSystemType != null) {
            stmt.bindString(24, cardPaymentSystemType);
        }
        stmt.bindLong(25, mbBankCard.isOpen() ? 1L : 0L);
        stmt.bindLong(26, mbBankCard.isSecure3D() ? 1L : 0L);

        String cardContractNum = mbBankCard.getCardContractNum();
        if (cardContractNum != null) {
            stmt.bindString(27, cardContractNum);
        }
        stmt.bindLong(28, mbBankCard.isSavings() ? 1L : 0L);

        String contractNum = mbBankCard.getContractNum();
        if (contractNum != null) {
            stmt.bindString(29, contractNum);
        }

        String longUid = mbBankCard.getCardType();
        if (longUid != null) {
            stmt.bindString(30, longUid);
        }
        stmt.bindLong(31, mbBankCard.getExpiringStatus());

        String reissueFormId = mbBankCard.getReissueFormId();
        if (reissueFormId != null) {
            stmt.bindString(32, reissueFormId);
        }
        stmt.bindLong(33, mbBankCard.getOrderValue());

        Boolean haveDopCards = mbBankCard.getHaveDopCards();
        if (haveDopCards != null) {
            stmt.bindLong(34, haveDopCards ? 1L : 0L);
        }

        Long lastUpdatedTime = mbBankCard.getLastUpdatedTime();
        if (lastUpdatedTime != null) {
            stmt.bindLong(35, lastUpdatedTime);
        }
        stmt.bindLong(36, mbBankCard.getMbUserId());
        stmt.bindLong(37, mbBankCard.getMbContractId());
        stmt.bindString(38, mbBankCard.getRawCardNumber());
        stmt.bindLong(39, mbBankCard.getCurrentPinAttempts());
        stmt.bindLong(40, mbBankCard.getMaxPinAttempts());

        // The value is read into a local once and then tested, so the getter is not called twice.
        Boolean isVirtualCard = mbBankCard.isVirtual();
        if (isVirtualCard !=  null){
            stmt.bindLong(41, isVirtualCard ? 1L : 0L);
        }
        // Index 42 is the last parameter and matches ordinal 41, the 42nd and final column of the
        // table.
        stmt.bindLong(42, mbBankCard.getIsEpin());
    }

    @Override
    public Long getKey(MBankCard entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MBankCard entity) {
        // Unlike getKey, this method expects a non-null entity, because it calls getId on it
        // directly. A false result means the card has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells the base DAO that stored cards may be updated in place, not only inserted or
        // deleted.
        return true;
    }

    @Override
    public MBankCard readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, read at offset+k, so a join can place this
        // table's columns after others. Nullable columns pass through isNull checks, and NOT NULL
        // columns are read directly. Booleans are rebuilt as short != 0, so 1 becomes true. At
        // offset+40 a NULL column becomes false here, while the refill overload keeps it as null.
        MBankCard entity = new MBankCard( //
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
                cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)), // expireDate
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // externalId
                cursor.isNull(offset + 18) ? null : (cursor.getShort(offset + 18) != 0),
                cursor.isNull(offset + 19) ? null : (cursor.getShort(offset + 19) != 0),
                cursor.getInt(offset + 20),
                cursor.getShort(offset + 21) != 0,
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
                cursor.getShort(offset + 24) != 0,
                cursor.getShort(offset + 25) != 0,
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26),
                cursor.getShort(offset + 27) != 0,
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28),
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29),
                cursor.getInt(offset + 30),
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31),
                cursor.getInt(offset + 32),
                cursor.isNull(offset + 33) ? null : (cursor.getShort(offset + 33) != 0),
                cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34),
                cursor.getLong(offset + 35),
                cursor.getLong(offset + 36),
                cursor.getString(offset + 37),
                cursor.getInt(offset + 38),
                cursor.getInt(offset + 39),
                !cursor.isNull(offset + 40) && cursor.getShort(offset + 40) != 0,
                cursor.getInt(offset + 41)
        );
        // The new entity is not attached here; attaching is left to the base class, which can call
        // attachEntity.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MBankCard mbBankCard, int offset) {
        // Refills an existing entity in place using the same offsets as the constructor path.
        // Every field is overwritten, including those that become null.
        mbBankCard.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        mbBankCard.setType(cursor.getInt(offset + 1));
        mbBankCard.setAmountAvailable(cursor.getDouble(offset + 2));
        mbBankCard.setObjectId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        mbBankCard.setBrand(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        mbBankCard.setNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        mbBankCard.setCurrency(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        mbBankCard.setArticle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        mbBankCard.setSynonym(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        mbBankCard.setEquivalents(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        mbBankCard.setIban(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        mbBankCard.setContractNumberReplenishment(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        mbBankCard.setContractNumberRedemption(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        mbBankCard.setBic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        mbBankCard.setMessageForClient(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        mbBankCard.setRespClass(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        mbBankCard.setExpireDate(cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)));
        mbBankCard.setExternalId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // A NULL column gives a null Boolean, while 0 gives false. This keeps the three states
        // that bindValues wrote.
        mbBankCard.setIsMain(cursor.isNull(offset + 18) ? null : (cursor.getShort(offset + 18) != 0));
        mbBankCard.setIsSTCashCard(cursor.isNull(offset + 19) ? null : (cursor.getShort(offset + 19) != 0));
        mbBankCard.setStatusCode(cursor.getInt(offset + 20));
        // CORP is NOT NULL, so it is read without an isNull check and set as a plain boolean.
        mbBankCard.setCorp(cursor.getShort(offset + 21) != 0);
        mbBankCard.setRbs(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        mbBankCard.setCardPaymentSystemType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        mbBankCard.setIsOpen(cursor.getShort(offset + 24) != 0);
        mbBankCard.setIsSecure3D(cursor.getShort(offset + 25) != 0);
        mbBankCard.setCardContractNum(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        mbBankCard.setIsSavings(cursor.getShort(offset + 27) != 0);
        mbBankCard.setContractNum(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        mbBankCard.setCardType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        mbBankCard.setExpiringStatus(cursor.getInt(offset + 30));
        mbBankCard.setReissueFormId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        mbBankCard.setOrderValue(cursor.getInt(offset + 32));
        mbBankCard.setHaveDopCards(cursor.isNull(offset + 33) ? null : (cursor.getShort(offset + 33) != 0));
        // A NULL column sets lastUpdatedTime to null, not to zero.
        mbBankCard.setLastUpdatedTime(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        mbBankCard.setMbUserId(cursor.getLong(offset + 35));
        mbBankCard.setMbContractId(cursor.getLong(offset + 36));
        // MB_RAW_NUMBER is read with getString without an isNull check, so a NULL column is passed
        // straight to the setter.
        mbBankCard.setRawCardNumber(cursor.getString(offset + 37));
        mbBankCard.setCurrentPinAttempts(cursor.getInt(offset + 38));
        mbBankCard.setMaxPinAttempts(cursor.getInt(offset + 39));
        // Here a NULL column becomes a null Boolean, matching how bindValues treats a null
        // isVirtual.
        mbBankCard.setVirtual(cursor.isNull(offset + 40) ? null : (cursor.getShort(offset + 40) != 0));
        mbBankCard.setIsEpin(cursor.getInt(offset + 41));

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first selected column, at offset+0. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public final Long updateKeyAfterInsert(MBankCard entity, long rowId) {
        // After an insert the SQLite rowid becomes the entity's id, so hasKey turns true and later
        // updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Properties of entity MBankCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */

    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal must equal the cursor offset and be one less than the bind index. Id
         * is the only primary key, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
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
        public final static Property ExpireDate = new Property(16, Date.class, "expireDate", false, "EXPIRE_DATE");
        public final static Property ExternalId = new Property(17, String.class, "externalId", false, "EXTERNAL_ID");

        /**
         * Boolean.class marks a nullable flag column, while boolean.class, as in Corp, marks a NOT
         * NULL 0/1 column.
         */
        public final static Property IsMain = new Property(18, Boolean.class, "isMain", false, "IS_MAIN");
        public final static Property IsSTCashCard = new Property(19, Boolean.class, "isSTCashCard", false, "IS_STCASH_CARD");
        public final static Property StatusCode = new Property(20, int.class, "statusCode", false, "STATUS_CODE");
        public final static Property Corp = new Property(21, boolean.class, "corp", false, "CORP");
        public final static Property Rbs = new Property(22, String.class, "rbs", false, "RBS");
        public final static Property CardPaymentSystemType = new Property(23, String.class, "cardPaymentSystemType", false, "CARD_PAYMENT_SYSTEM_TYPE");
        public final static Property IsOpen = new Property(24, boolean.class, "isOpen", false, "IS_OPEN");
        public final static Property IsSecure3D = new Property(25, boolean.class, "isSecure3D", false, "IS_SECURE3_D");
        public final static Property CardContractNum = new Property(26, String.class, "cardContractNum", false, "CARD_CONTRACT_NUM");
        public final static Property IsSavings = new Property(27, boolean.class, "isSavings", false, "IS_SAVINGS");
        public final static Property ContractNum = new Property(28, String.class, "contractNum", false, "CONTRACT_NUM");
        public final static Property CardType = new Property(29, String.class, "cardType", false, "CARD_TYPE");
        public final static Property ExpiringStatus = new Property(30, int.class, "expiringStatus", false, "EXPIRING_STATUS");
        public final static Property ReissueFormId = new Property(31, String.class, "reissueFormId", false, "REISSUE_FORM_ID");
        public final static Property OrderValue = new Property(32, int.class, "orderValue", false, "ORDER_VALUE");
        public final static Property HaveDopCards = new Property(33, Boolean.class, "haveDopCards", false, "HAVE_DOP_CARDS");
        public final static Property LastUpdatedTime = new Property(34, Long.class, "lastUpdatedTime", false, "LAST_UPDATED_TIME");
        /**
         * This is the property queryByMbUserId compares with eq.
         */
        public final static Property MbUserId = new Property(35, long.class, "mbUserId", false, "MB_USER_ID");
        public final static Property MbContractId = new Property(36, long.class, "mbContractId", false, "MB_CONTRACT_ID");
        public final static Property MbRawNumber = new Property(37, String.class, "mbRawNumber", false, "MB_RAW_NUMBER");
        /**
         * Declared as Integer, while the column is NOT NULL and is read and bound as a plain int.
         */
        public final static Property CurrentPinAttempts = new Property(38, Integer.class, "currentPinAttempts", false,
                "CURRENT_PIN_ATTEMPTS");
        public final static Property MaxPinAttempts = new Property(39, Integer.class, "maxPinAttempts", false,
                "MAX_PIN_ATTEMPTS");
        public final static Property IsVirtualCard = new Property(40, Boolean.class, "isVirtualCard", false,
                "IS_VIRTUAL_CARD");
        /**
         * The last ordinal, 41, gives 42 columns in total. A new column would take ordinal 42,
         * cursor offset+42 and bind index 43.
         */
        public final static Property IsEpin = new Property(41, int.class, "isEpin", false,
                "IS_EPIN");


    }

}
