/*
 * Orders documents by where their type first appears in the applicant's required documents, by
 * subtracting the two indexes. A null document or an unlisted type counts as -1, so it sorts
 * first.
 */
package app.auth

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document

class DocumentPriorityComparator(private val applicant: Applicant) : Comparator<Document?> {
    override fun compare(o1: Document?, o2: Document?): Int {
        val idx1 = o1?.let {
            applicant.requiredDocuments().indexOfFirst { target -> target.type == it.type }
        } ?: -1

        val idx2 = o2?.let {
            applicant.requiredDocuments().indexOfFirst { target -> target.type == it.type }
        } ?: -1

        return idx1 - idx2
    }

}
