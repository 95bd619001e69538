package common

/**
 * Parameters of the RSA engine's keys: 2048-bit RSA key pairs.
 */
class RSAKeyParameters : KeyParameters {
    override val algorithm: String = "RSA"
    override val keySize: Int = 2048
}
