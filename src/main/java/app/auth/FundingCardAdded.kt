package app.auth

/**
 * A funding card that was added: its id among the user's cards.
 */
class FundingCardAdded(val cardId: Int)
