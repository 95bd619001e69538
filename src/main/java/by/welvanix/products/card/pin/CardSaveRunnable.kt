package by.welvanix.products.card.pin

import app.auth.CardStorage
import app.auth.wc2
import selmenix.MBankCard

class CardSaveRunnable(private val card: MBankCard?, private val fragment: SetEPinFragment) : wc2 {
    override fun run() {
        // Runs on a background scheduler and reads the context through the fragment at that time.
        CardStorage.saveCard(fragment.b0(), card)
    }
}
