package common

/**
 * Parameters of the AES engine's keys: 256-bit AES secret keys.
 */
class AESKeyParameters : KeyParameters {
    override val algorithm: String = "AES"
    override val keySize: Int = 256
}
