/*
 * Provides one process-wide Room database of EncryptedEntry rows, opened through a SupportFactory
 * built from a secret. getOrCreate is synchronized and builds the database only on its first call.
 * Later calls return the cached instance and ignore the name and secret they pass.
 */
package by.welvanix.androidkit.tools.security.storage.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import common.EncryptedDao
import common.EncryptedEntry
import common.SecretCleaner
import common.SupportFactory

@Database(
    entities = [
        EncryptedEntry::class
    ],
    version = 1,
    exportSchema = false
)
internal abstract class EncryptedDatabase : RoomDatabase() {
    abstract fun getDao(): EncryptedDao

    companion object {
        private var instance: EncryptedDatabase? = null

        private fun buildDatabase(
            context: Context,
            name: String,
            secret: CharArray
        ): EncryptedDatabase {
            val factory = SupportFactory(secret)
            // SecretCleaner is passed the caller's array only after the factory has been built
            // from it.
            SecretCleaner.clear(secret)
            val builder = Room.databaseBuilder(context, EncryptedDatabase::class.java, name)
            return builder
                .openHelperFactory(factory)
                .addCallback(Callback())
                .build()
        }

        @Synchronized
        fun getOrCreate(context: Context, dbName: String, secret: CharArray): EncryptedDatabase? {
            if (instance == null) {
                instance = buildDatabase(context, dbName, secret)
            }
            return instance
        }

        /**
         * Adds no behaviour of its own and is only registered with the builder.
         */
        private class Callback : RoomDatabase.Callback()
    }
}
