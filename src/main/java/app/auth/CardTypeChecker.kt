package app.auth

import selmenix.MBankCard

/**
 * Which actions a card offers by its kind. A corporate card's money is the company's: it is neither
 * transferred from nor put on a deposit in the personal app.
 */
object CardTypeChecker {

    @JvmStatic
    fun isTransferable(card: MBankCard): Boolean = !card.isCorporate

    @JvmStatic
    fun isDepositable(card: MBankCard): Boolean = !card.isCorporate

    /** Saved payment kinds that are transfers to a card: by card number (6) and to a foreign card (13). */
    const val KIND_CARD_TRANSFER = 6
    const val KIND_FOREIGN_CARD_TRANSFER = 13

    /** True for a saved payment that is a transfer to a card rather than a payment for a service. */
    @JvmStatic
    fun isCardKind(kind: Int): Boolean = kind == KIND_CARD_TRANSFER || kind == KIND_FOREIGN_CARD_TRANSFER

    /** Same as [isCardKind]. */
    @JvmStatic
    fun isCardTransfer(kind: Int): Boolean = isCardKind(kind)

    /** A payment of this kind opens a transfer at the bank that is cancelled while it stays unpaid. */
    @JvmStatic
    fun isCancelable(kind: Int): Boolean = isCardKind(kind)

    /**
     * True when the number a check was paid from is no number of the bank's card systems (first digit
     * 4 Visa, 5 Mastercard, 6 Maestro, 9 Belkart), i.e. the payment was a transfer from an account.
     */
    @JvmStatic
    fun isTransferCard(number: String?): Boolean {
        val trimmed = number?.trim()
        if (trimmed.isNullOrEmpty()) return true
        return trimmed[0] !in "4569"
    }
}
