package app.auth

/** Turns a scanned card into the scanner's result, under the name the NFC screen uses. */
typealias BankCardMapper = CardMapper
