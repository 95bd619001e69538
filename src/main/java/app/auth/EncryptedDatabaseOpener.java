/*
 * Opens the encrypted app database with SQLCipher and returns a greenDAO session, upgrading the
 * schema as needed. openDatabase builds an open helper whose onUpgrade runs the one migration
 * chosen by the target version when the stored version is 25 or later, and otherwise drops and
 * recreates the tables. The database is opened with a pass phrase from KeyProvider. If that throws
 * SQLiteException, the existing file is converted with migrateUnencrypted and openDatabase calls
 * itself again. migrateUnencrypted is synchronized, so two conversions through this class never
 * overlap.
 */
package app.auth;

import android.content.Context;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

public class EncryptedDatabaseOpener {

    /**
     * Stored versions below 25 get no step migration; onUpgrade rebuilds them from scratch
     * instead.
     */
    public static boolean isVersionSupported(int version) {
        return isAtLeastVersion25(version);
    }

    /**
     * All tables are dropped before they are created again, so every stored row is lost.
     */
    public static void configureDatabase(Database connection) {
        SupportDatabase.dropAllTables(connection, true);
        SupportDatabase.createAllTables(connection, false);
    }

    /**
     * Copies the plain database into an encrypted one keyed with the pass phrase and replaces
     * the original file with it. On failure the original database file is deleted.
     */
    public static synchronized boolean migrateUnencrypted(Context context, String passPhrase) {

        boolean success = false;

        File originalPath = context.getDatabasePath("priorMobile");

        if (originalPath.exists()) {
            try {

                // The encrypted copy is built in a temporary file under the cache directory and is
                // moved over the original only after the export and version stamping finish.
                File encryptedPath = File.createTempFile("priorMobile", "", context.getCacheDir());
                SQLiteDatabase db = SQLiteDatabase.openDatabase(originalPath.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);

                final int version;
                try {
                    db.rawExecSQL(String.format("ATTACH DATABASE '%s' AS encrypted KEY '%s';", encryptedPath.getAbsolutePath(), passPhrase));
                    db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
                    db.rawExecSQL("DETACH DATABASE encrypted;");

                    // The version is read from the source before closing so it can be written into
                    // the copy afterward.
                    version = db.getVersion();
                } finally {
                    db.close();
                }

                // The copy is reopened with the pass phrase to carry over the source's version, so
                // the open helper sees the same schema version after conversion.
                db = SQLiteDatabase.openDatabase(encryptedPath.getAbsolutePath(), passPhrase, null, SQLiteDatabase.OPEN_READWRITE);
                db.setVersion(version);
                db.close();

                // The original is deleted before the copy is renamed onto its path. If either step
                // fails, the copy is discarded and the result stays false.
                success = originalPath.delete() && encryptedPath.renameTo(originalPath);
                if (!success) {
                    encryptedPath.delete();
                }

            } catch (Exception e) {
                originalPath.delete();
            }
        }

        // Also false when no database file exists at the expected path.
        return success;
    }

    public static boolean isAtLeastVersion25(int v) {
        return v >= 25;
    }

    public static AbstractDaoSession openDatabase(Context context) {

        final OpenHelper helper = new SupportDatabase.OpenHelperCallback(context, "priorMobile", null) {
            @Override
            public void onUpgrade(Database connection, int version, int newVersion) {
                // Example: going from 25 to 30 runs only Upgrade30, built with 25 and given the
                // stored version 25. Going from 24 to anything rebuilds the tables.
                if (isVersionSupported(version)) {
                    switch (newVersion) {
                        case 26: new Upgrade26(25).migrate(connection, version); break;
                        case 27: new Upgrade27(25).migrate(connection, version); break;
                        case 28: new Upgrade28(25).migrate(connection, version); break;
                        case 29: new Upgrade29(25).migrate(connection, version); break;
                        case 30: new Upgrade30(25).migrate(connection, version); break;
                        case 31: new Upgrade31(25).migrate(connection, version); break;
                        case 32: new Upgrade32(25).migrate(connection, version); break;
                        case 33: new Upgrade33(25).migrate(connection, version); break;
                        case 34: new Upgrade34(25).migrate(connection, version); break;
                        case 35: new Upgrade35(25).migrate(connection, version); break;
                        case 36: new Upgrade36(25).migrate(connection, version); break;
                        case 37: new Upgrade37(25).migrate(connection, version); break;
                        case 38: new Upgrade38(25).migrate(connection, version); break;
                        case 39: new Upgrade39(25).migrate(connection, version); break;
                        case 40: new Upgrade40(25).migrate(connection, version); break;
                        case 41: new Upgrade41(25).migrate(connection, version); break;
                        case 42: new Upgrade42(25).migrate(connection, version); break;
                    }
                } else {
                    configureDatabase(connection);
                }
            }
        };

        final String passPhrase = KeyProvider.getPassPhrase(context);

        try {
            final Database database = helper.getWritableDatabase(passPhrase);
            // The helper's database is wrapped in SupportDatabase, and each call creates a new
            // session.
            return new SupportDatabase(database).newSession();
        } catch (SQLiteException e) {
            // the stored database is not encrypted yet: convert it and retry
            migrateUnencrypted(context, passPhrase);
            return openDatabase(context);
        }
    }
}
