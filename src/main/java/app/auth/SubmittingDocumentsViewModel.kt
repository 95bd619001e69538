/*
 * View model that posts each document as an event only when its j() check passes; it logs when it
 * is created.
 */
package app.auth

import com.ixrevan.sns.core.data.model.Document
import javax.inject.Inject

internal class SubmittingDocumentsViewModel @Inject constructor() : ApplicantDataHolder() {

    init {
        Logger.debug("SubmittingDocumentsViewModel is created")
    }

    override fun postDocument(document: Document) {
        if (!document.j()) return
        documentEvent.post(Event(document))
    }
}
