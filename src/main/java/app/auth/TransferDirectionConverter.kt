/*
 * Maps a card and an optional second card to a TransferDirection by testing both cards'
 * isVisaPlatinum() flags in a fixed order and keeping the first matching branch.
 */
package app.auth

import by.welvanix.utils.transfer.TransferDirection
import by.welvanix.utils.transfer.TransferDirection.*
import kotlin.Pair
import selmenix.MBankCard

class TransferDirectionConverter : Converter<Pair<MBankCard, MBankCard?>, TransferDirection> {

    // A card with isVisaPlatinum() set counts as the funding side; a missing second card means a card number
    override fun convert(value: Pair<MBankCard, MBankCard?>): TransferDirection {
        var direction = UNDEFINED

        val (firstCard, secondCard) = value

        // The null check comes first, so a platinum first card without a second card never reaches
        // the !! calls below; (platinum, non-platinum) gives FUNDING_CARD_TO_SELF_CARD, and
        // (non-platinum, platinum) gives SELF_CARD_TO_FUNDING_CARD.
        if (firstCard.isVisaPlatinum() && secondCard == null) {
            direction = FUNDING_CARD_TO_CARD_NUMBER
        } else if (firstCard.isVisaPlatinum() && !secondCard!!.isVisaPlatinum()) {
            direction = FUNDING_CARD_TO_SELF_CARD
        } else if (!firstCard.isVisaPlatinum() && !secondCard!!.isVisaPlatinum()) {
            direction = SELF_CARD_TO_SELF_CARD
        } else if (!firstCard.isVisaPlatinum() && secondCard!!.isVisaPlatinum()) {
            direction = SELF_CARD_TO_FUNDING_CARD
        } else if (firstCard.isVisaPlatinum() && secondCard!!.isVisaPlatinum()) {
            direction = FUNDING_CARD_TO_FUNDING_CARD
        }

        return direction
    }
}
