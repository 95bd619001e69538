package app.auth

/**
 * Shows a card number with only its last four characters, e.g. "**** 1234".
 */
class CardNumberMasker {

    fun convert(cardNumber: String?): String = mask(cardNumber)

    companion object {
        private const val VISIBLE_DIGITS = 4

        @JvmStatic
        fun mask(cardNumber: String?): String {
            if (cardNumber == null) return ""
            val digits = cardNumber.replace(" ", "")
            if (digits.length <= VISIBLE_DIGITS) return digits
            return "**** " + digits.takeLast(VISIBLE_DIGITS)
        }
    }
}
