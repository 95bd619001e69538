/*
 * Exception type for keystore manager failures, carrying a message and an optional cause.
 */
package by.welvanix.androidkit.tools.security.keystore

class KeystoreManagerException(message: String, cause: Throwable?) : Exception(message, cause)
