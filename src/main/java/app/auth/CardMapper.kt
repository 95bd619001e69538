/*
 * Maps CreditCard and Card into BankCard. Card has no holder name, so an empty one is passed.
 */
package app.auth

import by.welvanix.scanner.card.BankCard
import by.st.priormobile.utils.nfc.Card
import io.card.payment.CreditCard

object CardMapper {

    /**
     * Pads values under 10 with a zero, so 7 gives 07 while 12 stays 12.
     */
    fun formatTwoDigits(valueToFormat: Int) =
        if (valueToFormat < 10) {
            "0%d".format(valueToFormat)
        } else valueToFormat.toString()

    fun toBankCard(card: CreditCard) = BankCard(
        card.cardNumber, card.cvv, card.cardholderName,
        card.expiryMonth, card.expiryYear
    )

    fun toBankCard(card: Card) = BankCard(
        card.cardNumber, card.cvv, "",
        card.mm, card.yy
    )
}
