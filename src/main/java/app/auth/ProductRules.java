/*
 * Reads and writes stored contracts through the greenDAO contract DAO. It offers lookups by object
 * id, number or user, plus a time-limited read that deletes expired rows. A background sync
 * replaces a user's contracts and links stored cards to them. Each method takes the DAO from the
 * application object, so the Context argument plays no part in finding it. The methods at the end
 * only forward to the lookup, list and update methods.
 */
package app.auth;

import android.content.Context;
import android.os.AsyncTask;

import by.st.priormobile.PriorMobileApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

import selmenix.MBankCard;
import selmenix.MBankContract;
import selmenix.MBankContractDao;

public class ProductRules {
    public static MBankContractDao getContractDao(Context context)  {
        return PriorMobileApp.getAppFromCompanion().getDaoSession().getContractDao();
    }

    /**
     * Returns the first match, or null when none match. No order is set, so if several contracts
     * share an id, which one is returned depends on the database.
     */
    public static MBankContract findByObjectId(Context context, String id) {
        QueryBuilder<MBankContract> queryBuilder = getContractDao(context).queryBuilder();

        queryBuilder.where(MBankContractDao.Properties.ObjectId.eq(id));
        List<MBankContract> result = queryBuilder.list();
        return result.size() > 0 ? result.get(0) : null;
    }

    /**
     * greenDAO's unique returns null when nothing matches and throws DaoException when more than
     * one row matches.
     */
    public static MBankContract findByNum(Context context, String shortNum) {
        QueryBuilder<MBankContract> queryBuilder = getContractDao(context).queryBuilder();

        queryBuilder.where(MBankContractDao.Properties.Num.eq(shortNum));
        return queryBuilder.unique();
    }

    public static List<MBankContract> listByUser(Context context, UserSession session) {
        QueryBuilder<MBankContract> queryBuilder = getContractDao(context).queryBuilder();

        queryBuilder.where(MBankContractDao.Properties.MbUserId.eq(session.getUserId()));
        return queryBuilder.list();
    }

    /**
     * Stored rows count as valid for expire milliseconds after the session's date. Example: with a
     * session date T and expire 60000, a call before T+60000 returns the rows. A later call
     * deletes them in one transaction and returns an empty list.
     */
    public static List<MBankContract> listByUserCached(Context context, UserSession session, long expire) {
        QueryBuilder<MBankContract> queryBuilder = getContractDao(context).queryBuilder();
        queryBuilder.where(MBankContractDao.Properties.MbUserId.eq(session.getUserId()));
        List<MBankContract> result = queryBuilder.list();
        if (session.getDate().getTime() + expire > System.currentTimeMillis())
            return result;
        else {
            getContractDao(context).deleteInTx(result);
            return new ArrayList<>(0);
        }
    }
    /**
     * uniqueOrThrow throws DaoException when no row or more than one row matches, so callers never
     * receive null.
     */
    public static MBankContract findByUserAndObjectId(Context context, UserSession session, String objectId) throws DaoException {
        QueryBuilder<MBankContract> queryBuilder = getContractDao(context).queryBuilder();
        queryBuilder.where(queryBuilder.and(
                MBankContractDao.Properties.MbUserId.eq(session.getUserId()),
                MBankContractDao.Properties.ObjectId.eq(objectId)
        ));
        return queryBuilder.uniqueOrThrow();
    }

    /**
     * Overwrites the row with the same key, or adds it if none exists.
     */
    public static void updateContract(Context context, MBankContract contract) {
        getContractDao(context).insertOrReplace(contract);
    }

    /**
     * The database work runs on an AsyncTask background thread. The callback gets the same list
     * that was passed in, on the main thread, after the work finishes.
     */
    static public void syncContracts(final Context context, final List<MBankContract> contracts, final Long userId, final BooleanCallback<List<MBankContract>> callback) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {

                QueryBuilder<MBankContract> queryBuilder = getContractDao(context).queryBuilder();

                queryBuilder.where(MBankContractDao.Properties.MbUserId.eq(userId));
                List<MBankContract> old = queryBuilder.list();
                // Leaves in old only the stored contracts that are absent from the new list,
                // judged by the entity's equals, and deletes them. The new list is then written
                // with insertOrReplace, which updates the contracts that remain.
                for (Iterator<MBankContract> iterator = old.iterator(); iterator.hasNext(); ) {
                    MBankContract contract = iterator.next();
                    if (contracts.contains(contract))
                        iterator.remove();
                }
                if (old.size() > 0)
                    getContractDao(context).deleteInTx(old);
                getContractDao(context).insertOrReplaceInTx(contracts);
                for (MBankContract contract : contracts) {
                    // Contracts of type 3 get no card linking. For any other type, each card with
                    // the same short number is pointed at the contract and saved. The contract is
                    // saved again when at least one card was linked.
                    if (contract.getType() != 3) {
                        List<MBankCard> cards = CardRules.listByShortNumber(context, contract.getShortNumber());
                        for (MBankCard card : cards) {
                            card.setMBankContract(contract);
                            CardRules.updateCard(context, card);
                        }
                        if (cards.size() > 0)
                            updateContract(context, contract);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                callback.onSuccess(contracts);
            }
        }.execute();
    }

    /** Same as {@link #findByObjectId}. */
    public static MBankContract getProduct(Context context, String objectId) {
        return findByObjectId(context, objectId);
    }

    /** Same as {@link #findByObjectId}. */
    public static MBankContract findProduct(Context context, String objectId) {
        return findByObjectId(context, objectId);
    }

    /** Same as {@link #findByObjectId}. */
    public static MBankContract getContract(Context context, String objectId) {
        return findByObjectId(context, objectId);
    }

    /** Same as {@link #findByObjectId}. */
    public static MBankContract findContract(Context context, String objectId) {
        return findByObjectId(context, objectId);
    }

    /** Same as {@link #findByObjectId}. */
    public static MBankContract forProduct(Context context, String objectId) {
        return findByObjectId(context, objectId);
    }

    /** Same as {@link #listByUser}. */
    public static List<MBankContract> getContracts(Context context, UserSession session) {
        return listByUser(context, session);
    }

    /** Same as {@link #updateContract}. */
    public static void applyRules(Context context, MBankContract contract) {
        updateContract(context, contract);
    }
}
