/*
 * Room access to the encrypted_entry table: lookup, insert-or-replace, deleting one key, and
 * clearing the table.
 */
package common

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Reads and writes the entries of the secured database storage.
 */
@Dao
interface EncryptedDao {

    /**
     * Returns null when no entry has the key.
     */
    @Query("SELECT * FROM encrypted_entry WHERE `key` = :key")
    fun find(key: String): EncryptedEntry?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(entry: EncryptedEntry)

    @Query("DELETE FROM encrypted_entry WHERE `key` = :key")
    fun delete(key: String)

    @Query("DELETE FROM encrypted_entry")
    fun deleteAll()
}
