/*
 * Each session builds its own working copy of four DAOs from a shared map of configurations, so
 * several sessions can open one database without sharing cached entities. The constructor works in
 * a fixed order: it clones and scopes each configuration, builds a DAO on that copy, then
 * registers the DAO under an entity class. clear() acts only on those per-session copies.
 */
package app.auth;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import selmenix.MBankCard;
import selmenix.MBankCardDao;
import selmenix.MBankCardStatementDao;
import selmenix.MBankContract;
import selmenix.MBankContractDao;
import selmenix.MBankDataCacheInfoDao;

/**
 * The database session of the user's products: the DAOs of the cards, their statement rows, the
 * contracts and the cached data periods, sharing one identity scope. Made by
 * {@link SupportDatabase#newSession()}.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mBankCardDaoConfig;
    private final DaoConfig mBankContractDaoConfig;
    private final DaoConfig mBankCardStatementDaoConfig;
    private final DaoConfig mBankDataCacheInfoDaoConfig;

    private final MBankCardDao mBankCardDao;
    private final MBankContractDao mBankContractDao;
    private final MBankCardStatementDao mBankCardStatementDao;
    private final MBankDataCacheInfoDao mBankDataCacheInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold a config for each of the four DAO classes, or get returns null and the
        // clone call throws. Cloning keeps initIdentityScope from changing the configuration that
        // the map shares with other sessions.
        mBankCardDaoConfig = daoConfigMap.get(MBankCardDao.class).clone();
        mBankCardDaoConfig.initIdentityScope(type);
        mBankContractDaoConfig = daoConfigMap.get(MBankContractDao.class).clone();
        mBankContractDaoConfig.initIdentityScope(type);
        mBankCardStatementDaoConfig = daoConfigMap.get(MBankCardStatementDao.class).clone();
        mBankCardStatementDaoConfig.initIdentityScope(type);
        mBankDataCacheInfoDaoConfig = daoConfigMap.get(MBankDataCacheInfoDao.class).clone();
        mBankDataCacheInfoDaoConfig.initIdentityScope(type);

        // Each DAO needs its config already scoped, so these constructions must follow the
        // initIdentityScope calls above. Passing this ties the DAO to the session.
        mBankCardDao = new MBankCardDao(mBankCardDaoConfig, this);
        mBankContractDao = new MBankContractDao(mBankContractDaoConfig, this);
        mBankCardStatementDao = new MBankCardStatementDao(mBankCardStatementDaoConfig, this);
        mBankDataCacheInfoDao = new MBankDataCacheInfoDao(mBankDataCacheInfoDaoConfig, this);

        // Registering maps an entity class to its DAO, so the session's generic entity calls can
        // find the DAO by the entity's class.
        registerDao(MBankCard.class, mBankCardDao);
        registerDao(MBankContract.class, mBankContractDao);
        registerDao(StatementEntity.class, mBankCardStatementDao);
        registerDao(PeriodRecord.class, mBankDataCacheInfoDao);
    }

    /** Forgets the cached entities of every DAO. */
    public void clear() {
        // Only the cached objects are dropped; rows in the database stay.
        mBankCardDaoConfig.clearIdentityScope();
        mBankContractDaoConfig.clearIdentityScope();
        mBankCardStatementDaoConfig.clearIdentityScope();
        mBankDataCacheInfoDaoConfig.clearIdentityScope();
    }

    public MBankCardDao getMBankCardDao() {
        return mBankCardDao;
    }

    public MBankContractDao getMBankContractDao() {
        return mBankContractDao;
    }

    /** Same as {@link #getMBankContractDao()}. */
    public MBankContractDao getContractDao() {
        return mBankContractDao;
    }

    public MBankCardStatementDao getMBankCardStatementDao() {
        return mBankCardStatementDao;
    }

    public MBankDataCacheInfoDao getMBankDataCacheInfoDao() {
        return mBankDataCacheInfoDao;
    }
}
