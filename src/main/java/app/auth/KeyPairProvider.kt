/*
 * Declares access to a public and a private java.security Key.
 */
package app.auth

import java.security.Key

interface KeyPairProvider {
    fun getPublicKey(): Key
    fun getPrivateKey(): Key
}
