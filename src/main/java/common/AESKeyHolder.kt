package common

import java.security.Key
import javax.crypto.SecretKey

/**
 * Holds one AES secret key of the AES engine.
 */
class AESKeyHolder(private val secretKey: SecretKey) : KeyHolder {
    fun key(): SecretKey = secretKey

    override fun encryptionKey(): Key = secretKey

    override fun decryptionKey(): Key = secretKey
}
