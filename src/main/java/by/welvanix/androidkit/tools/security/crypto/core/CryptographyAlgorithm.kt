/*
 * Lists the two algorithms available for cryptography: RSA and AES.
 */
package by.welvanix.androidkit.tools.security.crypto.core

enum class CryptographyAlgorithm {
    RSA,
    AES
}
