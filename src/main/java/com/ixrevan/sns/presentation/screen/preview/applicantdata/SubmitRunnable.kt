/*
 * Runnable set on the last field; running it submits the form of the observer's fragment through
 * submitForm.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

internal class SubmitRunnable(
    index: Int,
    lastIndex: Int,
    val observer: FieldsObserver<*>,
) : Runnable {
    override fun run() {
        SNSApplicantDataDocumentFragment.Companion.submitForm(this.observer.fragment)
    }
}
