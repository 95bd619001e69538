package app.auth

/**
 * Writes a card number in groups of four characters separated by spaces.
 */
object CardNumberFormatter {

    @JvmStatic
    fun format(cardNumber: String?): String {
        if (cardNumber == null) return ""
        val digits = cardNumber.replace(" ", "")
        return digits.chunked(4).joinToString(" ")
    }

    /**
     * A full card number (PAN) in the same grouping.
     */
    @JvmStatic
    fun formatPan(pan: String?): String = format(pan)
}
