/*
 * Wraps saving one card to CardStorage as an Rx Action, using the given fragment's context when
 * run.
 */
package by.welvanix.products.card.pin

import app.auth.CardStorage
import io.reactivex.functions.Action
import selmenix.MBankCard

class CardSaveRunnable(private val card: MBankCard?, private val fragment: SetEPinFragment) : Action {
    override fun run() {
        CardStorage.saveCard(fragment.getContext(), card)
    }
}
