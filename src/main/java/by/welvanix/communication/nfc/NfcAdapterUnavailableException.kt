/*
 * Unchecked exception for when no NFC adapter can be used; message and cause are optional.
 */
package by.welvanix.communication.nfc

class NfcAdapterUnavailableException(message: String = "", e: Throwable? = null) : RuntimeException(message, e)
