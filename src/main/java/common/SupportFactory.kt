package common

import net.sqlcipher.database.SQLiteDatabase

/**
 * SQLCipher's open-helper factory for Room, keyed with a secret given as characters. The secret is
 * copied to bytes here, so the caller may wipe its array afterwards.
 */
class SupportFactory(secret: CharArray) :
    net.sqlcipher.database.SupportFactory(SQLiteDatabase.getBytes(secret))
