package app.auth

import android.content.Context
import by.st.priormobile.PriorMobileApp
import selmenix.MBankCard

/**
 * Keeps the stored cards in step once the bank made a card the user's main card: that card is main,
 * every other card is not.
 */
object MainCardSetter {

    @JvmStatic
    fun set(context: Context?, card: MBankCard) {
        val session = PriorMobileApp.getAppFromCompanion().activeSession ?: return
        for (stored in session.cards) {
            stored.setIsMain(stored.subtitle == card.subtitle)
        }
        card.setIsMain(true)
        CardRepository.saveCard(context, card)
    }
}
