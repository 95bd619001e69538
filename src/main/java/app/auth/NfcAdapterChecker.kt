package app.auth

/** Tells whether the device's NFC adapter is missing, switched off or on. */
typealias NfcAdapterChecker = NfcSupport
