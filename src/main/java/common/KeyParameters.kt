package common

/**
 * The algorithm and key size that a cryptography engine makes its keys with.
 */
interface KeyParameters {
    val algorithm: String
    val keySize: Int
}
