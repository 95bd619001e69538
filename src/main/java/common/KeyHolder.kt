package common

import java.security.Key

/**
 * Key material made or loaded by a cryptography engine: a secret key or a key pair.
 */
interface KeyHolder {
    /** The key that encrypts: the public key of a pair, or the secret key. */
    fun encryptionKey(): Key

    /** The key that decrypts: the private key of a pair, or the secret key. */
    fun decryptionKey(): Key
}
