/*
 * Lists the three states an NFC adapter can be in.
 */
package by.welvanix.communication.nfc

enum class NfcAdapterStatus {
    UNAVAILABLE,
    ENABLED,
    DISABLED,
}
