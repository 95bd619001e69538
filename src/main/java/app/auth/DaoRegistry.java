package app.auth;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * Holds the database and the DAOs registered per entity class.
 */
public class DaoRegistry {
    /** The registered DAOs, keyed by entity class */
    public final Map<Class<?>, AbstractDao<?, ?>> daos;
    public final Database session;

    public DaoRegistry(Database session) {
        this.session = session;
        daos = new HashMap<Class<?>, AbstractDao<?, ?>>();
    }

    /**
     * Get the DAO registered for the provided entity class.
     *
     * @throws DaoException
     *             if the DAO is not registered
     */
    public AbstractDao<?, ?> getDao(Class<? extends Object> daoClass) {
        // A missing entry means the class was never registered; that is reported as an exception
        // rather than returning null.
        AbstractDao dao = daos.get(daoClass);
        if (dao == null)
            throw new DaoException("No DAO registered for " + daoClass);
        return dao;
    }

    public Database getSession() {
        return this.session;
    }

    /**
     * Registering the same class again replaces the earlier DAO without warning.
     */
    public <T> void registerDao(Class<T> daoClass, AbstractDao<T, ?> dao) {
        daos.put(daoClass, dao);
    }
}
