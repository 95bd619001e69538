package app.auth

import com.ixrevan.sns.core.data.model.Document

/** The host of the document screens: told when a preview is accepted, left without a document, or submitted. */
interface DocumentPreviewListener {
    fun onDocumentSubmitted(document: Document)

    fun onAccepted()

    fun onRejected()
}
