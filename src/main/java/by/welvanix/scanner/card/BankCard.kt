/*
 * Serializable value holding scanned card data. This lets it travel as an Intent extra, which is
 * how BankCardScannerActivity returns it and parseResult reads it back.
 */
package by.welvanix.scanner.card

import java.io.Serializable

class BankCard(val cardNumber: String?,
               val cvc: String?,
               val cardHolderName: String?,
               val expireMonth: Int,
               val expireYear: Int)
    : Serializable {
    /**
     * Two cards are equal only when all five fields match; null strings compare equal to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankCard) return false

        if (cardNumber != other.cardNumber) return false
        if (cvc != other.cvc) return false
        if (cardHolderName != other.cardHolderName) return false
        if (expireMonth != other.expireMonth) return false
        if (expireYear != other.expireYear) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier scheme over the same five fields as equals, with 0 for null
     * strings. Example: all strings null, month 5, year 25 gives 0, 0, 0, then 31*0+5=5, then
     * 31*5+25=180.
     */
    override fun hashCode(): Int {
        var result = cardNumber?.hashCode() ?: 0
        result = 31 * result + (cvc?.hashCode() ?: 0)
        result = 31 * result + (cardHolderName?.hashCode() ?: 0)
        result = 31 * result + expireMonth
        result = 31 * result + expireYear
        return result
    }

    override fun toString(): String {
        return "BankCard(cardNumber=$cardNumber, cvc=$cvc, cardHolderName=$cardHolderName, expireMonth=$expireMonth, expireYear=$expireYear)"
    }
}
