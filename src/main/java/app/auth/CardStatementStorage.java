package app.auth;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import by.st.priormobile.PriorMobileApp;
import selmenix.MBankCardStatementDao;

/**
 * The cards' statement rows in the products database (the card statement table), by card.
 */
public final class CardStatementStorage {

    private CardStatementStorage() {
    }

    /**
     * Replaces the stored rows of the cards within the period (bounds included) by the loaded ones and hands those
     * on.
     */
    public static void saveStatements(Context context, List<String> cardIds, List<StatementEntity> statements,
                                      Date startDate, Date endDate, BooleanCallback<List<StatementEntity>> callback) {
        MBankCardStatementDao dao = dao(context);
        dao.deleteInTx(inRange(dao, cardIds, startDate, endDate).list());
        dao.insertOrReplaceInTx(statements);
        callback.onResult(statements);
    }

    /**
     * Hands on the stored rows of the cards within the period (bounds included), newest first.
     */
    public static void loadStatementsInRange(Context context, List<String> cardIds, Date startDate, Date endDate,
                                             BooleanCallback<List<StatementEntity>> callback) {
        callback.onResult(inRange(dao(context), cardIds, startDate, endDate)
                .orderDesc(MBankCardStatementDao.Properties.Date)
                .list());
    }

    /**
     * Hands on the newest count stored rows of the cards, newest first.
     */
    public static void loadRecentStatements(Context context, List<String> cardIds, int count,
                                            BooleanCallback<List<StatementEntity>> callback) {
        callback.onResult(dao(context).queryBuilder()
                .where(MBankCardStatementDao.Properties.MbCardId.in(ids(cardIds)))
                .orderDesc(MBankCardStatementDao.Properties.Date)
                .limit(count)
                .list());
    }

    private static MBankCardStatementDao dao(Context context) {
        return ((PriorMobileApp) context.getApplicationContext()).getDaoSession().getMBankCardStatementDao();
    }

    /** The rows of the cards within the period, bounds included. */
    private static QueryBuilder<StatementEntity> inRange(MBankCardStatementDao dao, List<String> cardIds, Date startDate,
                                                         Date endDate) {
        return dao.queryBuilder()
                .where(MBankCardStatementDao.Properties.MbCardId.in(ids(cardIds)),
                        MBankCardStatementDao.Properties.Date.between(startDate, endDate));
    }

    private static List<Long> ids(List<String> cardIds) {
        List<Long> ids = new ArrayList<>();
        for (String cardId : cardIds) {
            ids.add(Long.valueOf(cardId));
        }
        return ids;
    }
}
