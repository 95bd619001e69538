/*
 * Keeps the current applicant, its documents and a loading flag as observable values for a view
 * model subclass. setApplicantAndDocuments writes both in one call, applicant first. The getters
 * return them typed as read-only LiveData, except getMutableLoading, which lets callers set the
 * loading flag.
 */
package app.auth

import androidx.lifecycle.LiveData
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document

abstract class ApplicantDataHolder: BaseViewModel() {

    @JvmField
    val documents = SettableLiveData<List<Document>>()
    @JvmField
    val applicant = SettableLiveData<Applicant>()
    @JvmField
    val isLoading = SettableLiveData<Boolean>()

    fun setApplicantAndDocuments(
        applicant: Applicant,
        documents: List<Document>
    ) {
        this@ApplicantDataHolder.applicant.update(applicant)
        this@ApplicantDataHolder.documents.update(documents)
    }

    fun getApplicant(): LiveData<Applicant> = applicant

    fun getDocuments(): LiveData<List<Document>> = documents

    fun getLoading(): LiveData<Boolean> = isLoading

    fun getMutableLoading(): SettableLiveData<Boolean> = isLoading
}
