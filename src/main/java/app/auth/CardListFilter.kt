/*
 * Returns a new list with every card whose getType() is not 8, in the original order; the input
 * list is left unchanged.
 */
package app.auth

import selmenix.MBankCard

class CardListFilter() : ItemFilter<MBankCard> {

    override fun filter(cardList: MutableList<MBankCard>): MutableList<MBankCard> {
        val result = ArrayList<MBankCard>()
        for (card in cardList) {
            if (card.getType() != 8) {
                result.add(card)
            }
        }
        return result
    }

}
