package app.auth;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the app database for greenDAO: encrypted with SQLCipher and the given pass phrase, or as
 * plain SQLite when the app's setting says so (a host without the native SQLCipher library).
 */
public abstract class OpenHelper extends DatabaseOpenHelper {

    /**
     * The app's choice of storage. Encrypted unless the app turns it off before the database is
     * first opened.
     */
    private static volatile boolean encrypted = true;

    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static void setEncrypted(boolean encrypted) {
        OpenHelper.encrypted = encrypted;
    }

    public static boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Opens the database for writing, creating or upgrading it first. With encryption a wrong
     * pass phrase, or a file that is not encrypted yet, fails with SQLCipher's SQLiteException.
     */
    public Database getWritableDatabase(String passPhrase) {
        if (encrypted) {
            return getEncryptedWritableDb(passPhrase);
        }
        return getWritableDb();
    }
}
