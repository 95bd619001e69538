package app.auth;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import selmenix.MBankCardDao;
import selmenix.MBankCardStatementDao;
import selmenix.MBankContractDao;
import selmenix.MBankDataCacheInfoDao;

/**
 * The schema of the local database ("priorMobile"): creates and drops the tables of the DAOs and
 * makes the {@link DaoSession}s over an opened database.
 */
public class SupportDatabase extends AbstractDaoMaster {

    /** The schema version; EncryptedDatabaseOpener upgrades from 25 up to this one. */
    public static final int SCHEMA_VERSION = 42;

    /** The database file's name. */
    public static final String NAME = "priorMobile";

    /** Creates the tables of every DAO; with ifNotExists existing tables are kept. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MBankCardDao.createTable(db, ifNotExists);
        MBankContractDao.createTable(db, ifNotExists);
        MBankCardStatementDao.createTable(db, ifNotExists);
        MBankDataCacheInfoDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of every DAO, with all their rows. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MBankCardDao.dropTable(db, ifExists);
        MBankContractDao.dropTable(db, ifExists);
        MBankCardStatementDao.dropTable(db, ifExists);
        MBankDataCacheInfoDao.dropTable(db, ifExists);
    }

    /**
     * Opens the database as plain SQLite (no pass phrase), creating the tables on first use and
     * rebuilding them when the stored schema is of another version.
     */
    public static DaoSession openPlain(Context context) {
        Database db = new DevOpenHelper(context, NAME).getWritableDb();
        return new SupportDatabase(db).newSession();
    }

    public SupportDatabase(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MBankCardDao.class);
        registerDaoClass(MBankContractDao.class);
        registerDaoClass(MBankCardStatementDao.class);
        registerDaoClass(MBankDataCacheInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Open helper of the schema: a new database gets all tables; the subclass decides how an older
     * one is upgraded.
     */
    public static abstract class OpenHelperCallback extends OpenHelper {

        public OpenHelperCallback(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** Open helper that drops and recreates all tables when the stored version differs. */
    public static class DevOpenHelper extends OpenHelperCallback {

        public DevOpenHelper(Context context, String name) {
            super(context, name, null);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
