/*
 * Lists the source-to-target pairings a card transfer can have, plus UNDEFINED.
 */
package by.welvanix.utils.transfer

enum class TransferDirection {
	UNDEFINED,
	SELF_CARD_TO_SELF_CARD,
	SELF_CARD_TO_FUNDING_CARD,
	FUNDING_CARD_TO_FUNDING_CARD,
	FUNDING_CARD_TO_SELF_CARD,
	SELF_CARD_TO_CARD_NUMBER,
	FUNDING_CARD_TO_CARD_NUMBER
}
