package app.auth

/**
 * The month or year of a card's expiry date as the expiry field shows it: two digits, e.g. 7 gives "07".
 */
object ExpiryFormatter {

    @JvmStatic
    fun format(value: Int): String = if (value in 0..9) "0$value" else (value % 100).toString().padStart(2, '0')
}
