package common

import javax.crypto.KeyGenerator

/**
 * Makes new random AES secret keys with the AES engine's parameters.
 */
class AESKeyFactory {

    private val parameters = AESKeyParameters()

    fun create(): AESKeyHolder {
        val generator = KeyGenerator.getInstance(parameters.algorithm)
        generator.init(parameters.keySize)
        return AESKeyHolder(generator.generateKey())
    }
}
