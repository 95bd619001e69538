/*
 * Holds one prepared delete statement with its string parameters and runs it against the DAO's
 * database; instances come from a builder bound to the current thread.
 */
package app.auth;

public class DeleteQuery<T> extends AbstractQuery<T> {
    public static final class Builder<T2> extends AbstractQueryData<T2, DeleteQuery<T2>> {
        private Builder(AbstractDao<T2, ?> abstractDao, String str, String[] strArr) {
            super(abstractDao, str, strArr);
        }

        @Override
        public DeleteQuery<T2> build()
        {
            // Each built query gets its own copy of the initial values, so changes to one query's
            // array leave the builder's array unchanged.
            return new DeleteQuery<>(this, dao, sql, (String[]) initialValues.clone());
        }
    }

    private DeleteQuery(Builder<T> builder, AbstractDao<T, ?> abstractDao, String str, String[] strArr) {
        super(abstractDao, str, strArr);
    }

    public static <T2> DeleteQuery<T2> create(AbstractDao<T2, ?> abstractDao, String str, Object[] objArr) {
        return (DeleteQuery) new Builder(abstractDao, str, AbstractQuery.toStringArray(objArr)).forCurrentThread();
    }

    /**
     * checkThread runs first. With an open database the statement runs inside a transaction, and
     * endTransaction sits in finally so that a thrown error ends the transaction without it being
     * marked successful.
     */
    public void executeDelete() {
        checkThread();
        Database database = dao.getDatabase();
        if (!database.isOpen()) {
            dao.getDatabase().execWithArgs(sql, parameters);
            return;
        }
        database.beginTransaction();
        try {
            dao.getDatabase().execWithArgs(sql, parameters);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
