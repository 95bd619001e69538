/*
 * Maps UserSession objects to rows of the MBUSER SQLite table through greenDAO's AbstractDao,
 * keyed by a Long id. createTable and dropTable manage the schema. readEntity turns a cursor row
 * into an entity, and the two bindValues overloads write an entity's fields into a statement. The
 * column order is shared by five places that must agree: the CREATE TABLE text, the cursor offsets
 * in both readEntity methods, the 1-based bind indices in both bindValues overloads, and the
 * ordinals in Properties. Booleans are stored as 0/1 integers and dates as epoch milliseconds.
 */
package selmenix;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import app.auth.DaoSession;
import org.greenrobot.greendao.Property;
import app.auth.UserSession;

import java.util.Date;

/** 
 * DAO for table "MBUSER".
*/
public class MBUserDao extends AbstractDao<UserSession, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out literally instead of using
     * this constant, so a rename has to touch both places.
     */
    public static final String TABLENAME = "MBUSER";

    /**
     * Session given to the constructor, kept here so attachEntity can pass it to each entity the
     * base class attaches.
     */
    public DaoSession session;

    /**
     * Keeps its own reference to the session besides passing it up, because attachEntity reads
     * this field.
     */
    public MBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        session = daoSession;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so with ifNotExists true a second
        // call on an existing schema does nothing. With false, either statement fails if its
        // object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in property order 0 to 32. _id is INTEGER PRIMARY KEY, so SQLite uses
        // it as the rowid and assigns a value when an insert leaves it NULL. The ten NOT NULL
        // columns (versionCode, login, modules, the flags at 25 to 27, regCode, the two attempt
        // counters and erkGroupId) are the ones read and bound without null checks below. The
        // LAST_AUTH_DATE index is created in a second statement, after the table exists.
        db.execSQL("CREATE TABLE " + constraint + "\"MBUSER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REG_NAME\" TEXT," + // 1: regName
                "\"LAST_AUTH_DATE\" INTEGER," + // 2: lastAuthDate
                "\"AUTH_TYPE\" INTEGER," + // 3: authType
                "\"FIRST_LAUNCH_EVER\" INTEGER," + // 4: firstLaunchEver
                "\"FIRST_VERSION_LAUNCH\" INTEGER," + // 5: firstVersionLaunch
                "\"IS_FIRST_MODULE_SETTINGS_LAUNCH\" INTEGER," + // 6: isFirstModuleSettingsLaunch
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 7: versionCode
                "\"LOGIN\" TEXT NOT NULL ," + // 8: login
                "\"LOGIN_LOCK_TYPE\" INTEGER," + // 9: loginLockType
                "\"PASSWORD\" TEXT," + // 10: password
                "\"DIGITAL_PIN\" TEXT," + // 11: digitalPin
                "\"GESTURE_PIN\" TEXT," + // 12: gesturePin
                "\"MODULES\" TEXT NOT NULL ," + // 13: modules
                "\"A_CODE\" TEXT," + // 14: aCode
                "\"ACODE_LOCK_TYPE\" INTEGER," + // 15: acodeLockType
                "\"CLIENT_TYPE\" INTEGER," + // 16: clientType
                "\"ERK_REG_NUM\" TEXT," + // 17: erkRegNum
                "\"USER_NAME\" TEXT," + // 18: userName
                "\"COMISSION_BSSERVICE_NO\" TEXT," + // 19: comissionBSServiceNo
                "\"COMISSION_AMOUNT\" REAL," + // 20: comissionAmount
                "\"COMISSION_IS_USER_LIMITED\" INTEGER," + // 21: comissionIsUserLimited
                "\"COMISSION_TIME_LIMIT_DATE\" INTEGER," + // 22: comissionTimeLimitDate
                "\"PHONE\" TEXT," + // 23: phone
                "\"HINT\" TEXT," + // 24: hint
                "\"IS_CRMENABLED\" INTEGER NOT NULL ," + // 25: isCRMEnabled
                "\"IS_GCM_ENABLED\" INTEGER NOT NULL ," + // 26: isGcmEnabled
                "\"IS_REGISTERED_TO_GCM\" INTEGER NOT NULL ," + // 27: isRegisteredToGCM
                "\"REG_CODE\" TEXT NOT NULL ," + // 28: regCode
                "\"LOGIN_ATTEMPT_COUNT\" INTEGER NOT NULL ," + // 29: loginAttemptCount
                "\"ACODE_ATTEMPT_COUNT\" INTEGER NOT NULL ," + // 30: acodeAttemptCount
                "\"ENCRYPTED_USER_KEY\" TEXT ," + // 31: encryptedUserKey
                "\"ERK_GROUP_ID\" INTEGER NOT NULL);"); // 32: erkGroupId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MBUSER_LAST_AUTH_DATE ON MBUSER"
                + " (\"LAST_AUTH_DATE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, a missing table is not an error; without it, the DROP fails when MBUSER
        // is absent. SQLite drops the table's LAST_AUTH_DATE index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MBUSER\"";
        db.execSQL(sql);
    }

    /**
     * Runs the base-class attach first, then links the entity to the stored session through its
     * attach method.
     */
    @Override
    public final void attachEntity(UserSession entity) {
        super.attachEntity(entity);
        entity.attach(session);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserSession entity) {
        // A null entity yields null instead of throwing. Otherwise the id is returned, which stays
        // null until updateKeyAfterInsert sets it unless the caller assigned one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as keyed exactly when its id is non-null. Unlike getKey, this reads from
     * the entity directly, so the argument must not be null.
     */
    @Override
    public boolean hasKey(UserSession entity) {
        return entity.getId() != null;
    }

    /**
     * Fixed at true. UserSession exposes a setter for every column, which the second readEntity
     * form relies on to refill an existing object.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public UserSession readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its property ordinal, so a query that places other
        // columns first only needs to pass the starting offset. Nullable columns are tested with
        // isNull first, because the numeric getters do not return null for NULL. Booleans become
        // true for any nonzero short, and dates are rebuilt from the stored milliseconds. NOT NULL
        // columns skip the check. The arguments must stay in the UserSession constructor's
        // parameter order.
        UserSession entity = new UserSession(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // regName
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // lastAuthDate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // authType
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // firstLaunchEver
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // firstVersionLaunch
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isFirstModuleSettingsLaunch
            cursor.getInt(offset + 7), // versionCode
            cursor.getString(offset + 8), // login
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // loginLockType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // password
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // digitalPin
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gesturePin
            cursor.getString(offset + 13), // modules
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // aCode
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // acodeLockType
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // clientType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // erkRegNum
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // comissionBSServiceNo
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // comissionAmount
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // comissionIsUserLimited
            cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)), // comissionTimeLimitDate
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // phone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hint
            cursor.getShort(offset + 25) != 0, // isCRMEnabled
            cursor.getShort(offset + 26) != 0, // isGcmEnabled
            cursor.getShort(offset + 27) != 0, // isRegisteredToGCM
            cursor.getString(offset + 28), // regCode
            cursor.getInt(offset + 29), // loginAttemptCount
            cursor.getInt(offset + 30), // acodeAttemptCount
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // encryptedUserKey
            cursor.getInt(offset + 32) // erkGroupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserSession entity, int offset) {
        // Same column mapping as the constructing readEntity, but writes into an existing entity
        // and overwrites every field, including the id. Any change to one column's handling must
        // be made in both methods.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastAuthDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setAuthType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFirstLaunchEver(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setFirstVersionLaunch(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsFirstModuleSettingsLaunch(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        // versionCode and login are NOT NULL columns, so they are read without an isNull check,
        // and versionCode goes straight into an int.
        entity.setVersionCode(cursor.getInt(offset + 7));
        entity.setLogin(cursor.getString(offset + 8));
        entity.setLoginLockType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPassword(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDigitalPin(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGesturePin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // modules is NOT NULL and is read directly, like login.
        entity.setModules(cursor.getString(offset + 13));
        entity.setACode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAcodeLockType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setClientType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setErkRegNum(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setComissionBSServiceNo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setComissionAmount(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setComissionIsUserLimited(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setComissionTimeLimitDate(cursor.isNull(offset + 22) ? null : new java.util.Date(cursor.getLong(offset + 22)));
        entity.setPhone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHint(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Columns 25 to 30 are NOT NULL and read directly. The three flags map any nonzero value
        // to true, so a stored 2 reads back as true and is written as 1 on the next bind.
        entity.setIsCRMEnabled(cursor.getShort(offset + 25) != 0);
        entity.setIsGcmEnabled(cursor.getShort(offset + 26) != 0);
        entity.setIsRegisteredToGCM(cursor.getShort(offset + 27) != 0);
        entity.setRegCode(cursor.getString(offset + 28));
        entity.setLoginAttemptCount(cursor.getInt(offset + 29));
        entity.setAcodeAttemptCount(cursor.getInt(offset + 30));
        entity.setEncryptedUserKey(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setErkGroupId(cursor.getInt(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserSession entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the rowid of a new row is its _id, and storing it on the
        // entity lets later updates and deletes find the row. For example, inserting with a null
        // id leaves parameter 1 unbound, SQLite picks the next rowid (say 7), and the entity's id
        // becomes 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 0, giving null rather than 0 for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserSession entity) {
        // The statement may be reused across entities, and clearing resets every parameter to
        // NULL. Without it, a null field would keep the previous entity's value instead of being
        // written as NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so each property ordinal shifts by one: id (ordinal 0) binds
        // at 1 and erkGroupId (ordinal 32) at 33. A null id is left unbound so SQLite generates
        // one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String regName = entity.getRegName();
        if (regName != null) {
            stmt.bindString(2, regName);
        }
 
        // Dates are written as getTime milliseconds, which readEntity turns back into a Date with
        // new Date(long), so the value round-trips exactly.
        java.util.Date lastAuthDate = entity.getLastAuthDate();
        if (lastAuthDate != null) {
            stmt.bindLong(3, lastAuthDate.getTime());
        }
 
        Integer authType = entity.getAuthType();
        if (authType != null) {
            stmt.bindLong(4, authType);
        }
 
        // A non-null Boolean is written as 1 or 0. A null one stays unbound and is stored as NULL,
        // which readEntity turns back into null rather than false.
        Boolean firstLaunchEver = entity.getFirstLaunchEver();
        if (firstLaunchEver != null) {
            stmt.bindLong(5, firstLaunchEver ? 1L: 0L);
        }
 
        Boolean firstVersionLaunch = entity.getFirstVersionLaunch();
        if (firstVersionLaunch != null) {
            stmt.bindLong(6, firstVersionLaunch ? 1L: 0L);
        }
 
        Boolean isFirstModuleSettingsLaunch = entity.getIsFirstModuleSettingsLaunch();
        if (isFirstModuleSettingsLaunch != null) {
            stmt.bindLong(7, isFirstModuleSettingsLaunch ? 1L: 0L);
        }
        // versionCode and login are bound without a null check, matching their NOT NULL columns,
        // so getLogin must return a non-null value here.
        stmt.bindLong(8, entity.getVersionCode());
        stmt.bindString(9, entity.getLogin());
 
        Integer loginLockType = entity.getLoginLockType();
        if (loginLockType != null) {
            stmt.bindLong(10, loginLockType);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(11, password);
        }
 
        String digitalPin = entity.getDigitalPin();
        if (digitalPin != null) {
            stmt.bindString(12, digitalPin);
        }
 
        String gesturePin = entity.getGesturePin();
        if (gesturePin != null) {
            stmt.bindString(13, gesturePin);
        }
        // modules is bound unconditionally for its NOT NULL column, so the entity must carry a
        // non-null value.
        stmt.bindString(14, entity.getModules());
 
        String aCode = entity.getACode();
        if (aCode != null) {
            stmt.bindString(15, aCode);
        }
 
        Integer acodeLockType = entity.getAcodeLockType();
        if (acodeLockType != null) {
            stmt.bindLong(16, acodeLockType);
        }
 
        Integer clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindLong(17, clientType);
        }
 
        String erkRegNum = entity.getErkRegNum();
        if (erkRegNum != null) {
            stmt.bindString(18, erkRegNum);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(19, userName);
        }
 
        String comissionBSServiceNo = entity.getComissionBSServiceNo();
        if (comissionBSServiceNo != null) {
            stmt.bindString(20, comissionBSServiceNo);
        }
 
        // comissionAmount is the only REAL column and the only field bound as a double.
        Double comissionAmount = entity.getComissionAmount();
        if (comissionAmount != null) {
            stmt.bindDouble(21, comissionAmount);
        }
 
        Boolean comissionIsUserLimited = entity.getComissionIsUserLimited();
        if (comissionIsUserLimited != null) {
            stmt.bindLong(22, comissionIsUserLimited ? 1L: 0L);
        }
 
        java.util.Date comissionTimeLimitDate = entity.getComissionTimeLimitDate();
        if (comissionTimeLimitDate != null) {
            stmt.bindLong(23, comissionTimeLimitDate.getTime());
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(24, phone);
        }
 
        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(25, hint);
        }
        // The three flags and the two counters are primitive-backed and always bound. regCode,
        // like login and modules, must be non-null for its NOT NULL column.
        stmt.bindLong(26, entity.isCRMEnabled() ? 1L: 0L);
        stmt.bindLong(27, entity.isGcmEnabled() ? 1L: 0L);
        stmt.bindLong(28, entity.isRegisteredToGCM() ? 1L: 0L);
        stmt.bindString(29, entity.getRegCode());
        stmt.bindLong(30, entity.getLoginAttemptCount());
        stmt.bindLong(31, entity.getAcodeAttemptCount());
 
        // encryptedUserKey is the only nullable column after the NOT NULL block and is stored as
        // NULL when absent.
        String encryptedUserKey = entity.getEncryptedUserKey();
        if (encryptedUserKey != null) {
            stmt.bindString(32, encryptedUserKey);
        }
        // erkGroupId takes the last parameter, 33, matching the 33 columns in the CREATE TABLE.
        stmt.bindLong(33, entity.getErkGroupId());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserSession entity) {
        // Same binding as the SQLiteStatement overload, but written against greenDAO's
        // DatabaseStatement wrapper. Both overloads must be changed together, or rows written
        // through one path would differ from rows written through the other.
        stmt.clearBindings();
 
        // A null id stays unbound so SQLite assigns the rowid, which updateKeyAfterInsert then
        // copies back onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String regName = entity.getRegName();
        if (regName != null) {
            stmt.bindString(2, regName);
        }
 
        java.util.Date lastAuthDate = entity.getLastAuthDate();
        if (lastAuthDate != null) {
            stmt.bindLong(3, lastAuthDate.getTime());
        }
 
        Integer authType = entity.getAuthType();
        if (authType != null) {
            stmt.bindLong(4, authType);
        }
 
        Boolean firstLaunchEver = entity.getFirstLaunchEver();
        if (firstLaunchEver != null) {
            stmt.bindLong(5, firstLaunchEver ? 1L: 0L);
        }
 
        Boolean firstVersionLaunch = entity.getFirstVersionLaunch();
        if (firstVersionLaunch != null) {
            stmt.bindLong(6, firstVersionLaunch ? 1L: 0L);
        }
 
        Boolean isFirstModuleSettingsLaunch = entity.getIsFirstModuleSettingsLaunch();
        if (isFirstModuleSettingsLaunch != null) {
            stmt.bindLong(7, isFirstModuleSettingsLaunch ? 1L: 0L);
        }
        // As in the other overload, these NOT NULL columns are bound directly from the entity.
        stmt.bindLong(8, entity.getVersionCode());
        stmt.bindString(9, entity.getLogin());
 
        Integer loginLockType = entity.getLoginLockType();
        if (loginLockType != null) {
            stmt.bindLong(10, loginLockType);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(11, password);
        }
 
        String digitalPin = entity.getDigitalPin();
        if (digitalPin != null) {
            stmt.bindString(12, digitalPin);
        }
 
        String gesturePin = entity.getGesturePin();
        if (gesturePin != null) {
            stmt.bindString(13, gesturePin);
        }
        stmt.bindString(14, entity.getModules());
 
        String aCode = entity.getACode();
        if (aCode != null) {
            stmt.bindString(15, aCode);
        }
 
        Integer acodeLockType = entity.getAcodeLockType();
        if (acodeLockType != null) {
            stmt.bindLong(16, acodeLockType);
        }
 
        Integer clientType = entity.getClientType();
        if (clientType != null) {
            stmt.bindLong(17, clientType);
        }
 
        String erkRegNum = entity.getErkRegNum();
        if (erkRegNum != null) {
            stmt.bindString(18, erkRegNum);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(19, userName);
        }
 
        String comissionBSServiceNo = entity.getComissionBSServiceNo();
        if (comissionBSServiceNo != null) {
            stmt.bindString(20, comissionBSServiceNo);
        }
 
        Double comissionAmount = entity.getComissionAmount();
        if (comissionAmount != null) {
            stmt.bindDouble(21, comissionAmount);
        }
 
        Boolean comissionIsUserLimited = entity.getComissionIsUserLimited();
        if (comissionIsUserLimited != null) {
            stmt.bindLong(22, comissionIsUserLimited ? 1L: 0L);
        }
 
        java.util.Date comissionTimeLimitDate = entity.getComissionTimeLimitDate();
        if (comissionTimeLimitDate != null) {
            stmt.bindLong(23, comissionTimeLimitDate.getTime());
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(24, phone);
        }
 
        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(25, hint);
        }
        // Primitive booleans are always written as 1 or 0, with no null case.
        stmt.bindLong(26, entity.isCRMEnabled() ? 1L: 0L);
        stmt.bindLong(27, entity.isGcmEnabled() ? 1L: 0L);
        stmt.bindLong(28, entity.isRegisteredToGCM() ? 1L: 0L);
        stmt.bindString(29, entity.getRegCode());
        stmt.bindLong(30, entity.getLoginAttemptCount());
        stmt.bindLong(31, entity.getAcodeAttemptCount());
 
        String encryptedUserKey = entity.getEncryptedUserKey();
        if (encryptedUserKey != null) {
            stmt.bindString(32, encryptedUserKey);
        }
        // Bind index 33 is erkGroupId's ordinal 32 plus one.
        stmt.bindLong(33, entity.getErkGroupId());
    }

    /**
     * Query metadata for each column: ordinal, Java type, property name, primary-key flag and
     * column name. The ordinal must equal the cursor offset used in readEntity and the bind index
     * minus one. For example, Login has ordinal 8, is read at offset+8 and is bound at index 9.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key, and its column is _id rather than an upper-case
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RegName = new Property(1, String.class, "regName", false, "REG_NAME");
        public final static Property LastAuthDate = new Property(2, Date.class, "lastAuthDate", false, "LAST_AUTH_DATE");
        public final static Property AuthType = new Property(3, Integer.class, "authType", false, "AUTH_TYPE");
        public final static Property FirstLaunchEver = new Property(4, Boolean.class, "firstLaunchEver", false, "FIRST_LAUNCH_EVER");
        public final static Property FirstVersionLaunch = new Property(5, Boolean.class, "firstVersionLaunch", false, "FIRST_VERSION_LAUNCH");
        public final static Property IsFirstModuleSettingsLaunch = new Property(6, Boolean.class, "isFirstModuleSettingsLaunch", false, "IS_FIRST_MODULE_SETTINGS_LAUNCH");
        /**
         * Primitive types such as int.class and boolean.class appear only on NOT NULL columns.
         * login, modules and regCode are also NOT NULL even though they are typed as String.
         */
        public final static Property VersionCode = new Property(7, int.class, "versionCode", false, "VERSION_CODE");
        public final static Property Login = new Property(8, String.class, "login", false, "LOGIN");
        public final static Property LoginLockType = new Property(9, Integer.class, "loginLockType", false, "LOGIN_LOCK_TYPE");
        public final static Property Password = new Property(10, String.class, "password", false, "PASSWORD");
        public final static Property DigitalPin = new Property(11, String.class, "digitalPin", false, "DIGITAL_PIN");
        public final static Property GesturePin = new Property(12, String.class, "gesturePin", false, "GESTURE_PIN");
        public final static Property Modules = new Property(13, String.class, "modules", false, "MODULES");
        public final static Property ACode = new Property(14, String.class, "aCode", false, "A_CODE");
        public final static Property AcodeLockType = new Property(15, Integer.class, "acodeLockType", false, "ACODE_LOCK_TYPE");
        public final static Property ClientType = new Property(16, Integer.class, "clientType", false, "CLIENT_TYPE");
        public final static Property ErkRegNum = new Property(17, String.class, "erkRegNum", false, "ERK_REG_NUM");
        public final static Property UserName = new Property(18, String.class, "userName", false, "USER_NAME");
        public final static Property ComissionBSServiceNo = new Property(19, String.class, "comissionBSServiceNo", false, "COMISSION_BSSERVICE_NO");
        public final static Property ComissionAmount = new Property(20, Double.class, "comissionAmount", false, "COMISSION_AMOUNT");
        public final static Property ComissionIsUserLimited = new Property(21, Boolean.class, "comissionIsUserLimited", false, "COMISSION_IS_USER_LIMITED");
        public final static Property ComissionTimeLimitDate = new Property(22, Date.class, "comissionTimeLimitDate", false, "COMISSION_TIME_LIMIT_DATE");
        public final static Property Phone = new Property(23, String.class, "phone", false, "PHONE");
        public final static Property Hint = new Property(24, String.class, "hint", false, "HINT");
        public final static Property IsCRMEnabled = new Property(25, boolean.class, "isCRMEnabled", false, "IS_CRMENABLED");
        public final static Property IsGcmEnabled = new Property(26, boolean.class, "isGcmEnabled", false, "IS_GCM_ENABLED");
        public final static Property IsRegisteredToGCM = new Property(27, boolean.class, "isRegisteredToGCM", false, "IS_REGISTERED_TO_GCM");
        public final static Property RegCode = new Property(28, String.class, "regCode", false, "REG_CODE");
        public final static Property LoginAttemptCount = new Property(29, int.class, "loginAttemptCount", false, "LOGIN_ATTEMPT_COUNT");
        public final static Property AcodeAttemptCount = new Property(30, int.class, "acodeAttemptCount", false, "ACODE_ATTEMPT_COUNT");
        public final static Property EncryptedUserKey = new Property(31, String.class, "encryptedUserKey", false, "ENCRYPTED_USER_KEY");
        public final static Property ErkGroupId = new Property(32, int.class, "erkGroupId", false, "ERK_GROUP_ID");
    }

}
