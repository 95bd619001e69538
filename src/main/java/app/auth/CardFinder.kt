package app.auth

import android.content.Context
import by.st.priormobile.PriorMobileApp
import selmenix.MBankCard

/**
 * Looks up one of the signed-in user's cards.
 */
object CardFinder {

    /**
     * The card of the active session whose id ([MBankCard.getSubtitle]) is [cardId]; null without
     * a session or when no card matches.
     */
    @JvmStatic
    fun findByNumber(context: Context?, cardId: String?): MBankCard? {
        val session = PriorMobileApp.getAppFromCompanion().activeSession ?: return null
        return session.cards.firstOrNull { it.subtitle == cardId }
    }
}
