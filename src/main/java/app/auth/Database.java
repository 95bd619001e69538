/*
 * Abstracts a SQL connection so callers can run raw SQL, queries, compiled statements and
 * transactions without a concrete driver; getDelegate exposes the wrapped object.
 */
package app.auth;

import android.database.Cursor;
import android.database.SQLException;

public interface Database {

    boolean isOpen();

    Object getDelegate();

    void beginTransaction();

    Cursor query(String query, String[] selectionArgs);

    DatabaseStatement compileStatement(String query);

    void execWithArgs(String query, Object[] bindArgs) throws SQLException;

    void endTransaction();

    void execSQL(String query) throws SQLException;

    void setTransactionSuccessful();
}
