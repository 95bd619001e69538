/*
 * Exception for secured storage failures, where message and cause both default to null.
 */
package by.welvanix.androidkit.tools.security.storage

class SecuredStorageException(
    message: String? = null,
    cause: Exception? = null
) : Exception(message, cause)
