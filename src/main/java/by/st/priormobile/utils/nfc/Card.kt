package by.st.priormobile.utils.nfc

/**
 * What a contactless bank card tells about itself when read by NFC: its number and expiry month and
 * year (two digits). The CVV is never readable this way, so it stays null.
 */
class Card(
    val cardNumber: String?,
    val mm: Int,
    val yy: Int
) {
    val cvv: String? = null
}
