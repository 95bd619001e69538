package app.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import by.welvanix.androidkit.tools.security.crypto.core.CryptographyAlgorithm
import java.security.Key

class KeystorePreferences(
  context: Context,
  storageName: String,
  cryptographyAlgorithm: CryptographyAlgorithm
) : BaseStorage(context, storageName, cryptographyAlgorithm) {
  val preferences: SharedPreferences = context.getSharedPreferences(storageName, Context.MODE_PRIVATE)
  val editor: SharedPreferences.Editor = preferences.edit()

  override fun getInt(key: String): Int? = readEncrypted(key)?.let { Base64Codec.bytesToInt(it) }

  override fun getString(key: String): String? = readEncrypted(key)?.toString(Charsets.UTF_8)

  override fun putInt(key: String, value: Int) = writeEncrypted(key, Base64Codec.intToBytes(value))

  override fun putString(key: String, value: String) = writeEncrypted(key, value.toByteArray(Charsets.UTF_8))

  /**
   * Deletes only this entry; the master key pair is kept, so other stored values stay readable.
   */
  override fun remove(key: String) {
    val obfuscatedPreferenceKey = KeyObfuscator.obfuscate(key)
    editor.remove(obfuscatedPreferenceKey)
    editor.commit()
  }

  fun writeEncrypted(key: String, value: ByteArray) {
    val obfuscatedPreferenceKey = KeyObfuscator.obfuscate(key)
    // Looked up on every write, so if the pair is missing, storeWithKeyAlias creates it before
    // this value is stored.
    val masterKeyPair = keystoreManager().findKeyPair("masterKey")

    if (masterKeyPair != null) {
      encryptAndStore(obfuscatedPreferenceKey, value, masterKeyPair.encryptionKey())
    } else {
      // No master key yet: create it, then store the value with it.
      storeWithKeyAlias(obfuscatedPreferenceKey, "masterKey", value)
    }
  }

  @SuppressLint("CheckResult")
  fun storeWithKeyAlias(obfuscatedKey: String, masterKeyName: String, value: ByteArray) {
    val keyPair = keystoreManager().createKeyPair(masterKeyName)
    encryptAndStore(obfuscatedKey, value, keyPair.encryptionKey())
  }

  /**
   * Encrypts with the given key and Base64-encodes the ciphertext so it fits a string preference,
   * then commits at once.
   */
  fun encryptAndStore(obfuscatedKey: String, value: ByteArray, key: Key) {
    val encryptedRawData: ByteArray = keystoreManager().encrypt(value, key)
    val encoded: String = Base64Codec.encodeBase64(encryptedRawData)
    editor.putString(obfuscatedKey, encoded)
    editor.commit()
  }

  fun readEncrypted(key: String): ByteArray? {
    val obfuscatedPreferenceKey = KeyObfuscator.obfuscate(key)
    val keyPair = keystoreManager().findKeyPair("masterKey")
    val encoded = preferences.getString(obfuscatedPreferenceKey, null)
    // A missing master key pair and a missing entry both yield null rather than an error.
    return if (keyPair == null || encoded == null) {
      null
    } else {
      val encryptedRawData = Base64Codec.decodeBase64(encoded)
      return keystoreManager().decrypt(encryptedRawData, keyPair.decryptionKey())
    }
  }

  /**
   * Clears the keystore manager and then every entry in this preferences storage, including
   * entries this class did not write.
   */
  override fun clear() {
    keystoreManager().clear()
    editor.clear()
    editor.commit()
  }
}
