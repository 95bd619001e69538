/*
 * Loads the applicant and its documents, syncs the applicant's language with the device locale,
 * and may move an Init applicant to pending. Documents are sorted by DocumentComparator, and
 * required submitted ones lacking a review comment are given the applicant's reject labels. A
 * resolved status event, if any, is sent through commonRepository before the pair is returned;
 * failures become Either.Left via onWrapException.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.ReviewStatusType
import com.ixrevan.sns.core.domain.base.BaseUseCase
import common.ApplicantIdProvider
import common.DocumentComparator
import common.Either
import common.StatusRepository
import common.resolveStatusEvent

internal class GetApplicantDataAndUpdateStatusIfNeededUseCase : BaseUseCase<Pair<Applicant, List<Document>>, GetApplicantDataAndUpdateStatusIfNeededUseCase.Params>() {

    data class Params(
        val force: Boolean = false,
    )

    /**
     * Not injected here; both this and applicantIdProvider must be assigned before run is called.
     */
    lateinit var statusRepository: StatusRepository
    lateinit var applicantIdProvider: ApplicantIdProvider

    override suspend fun run(params: Params): Either<Exception, Pair<Applicant, List<Document>>> = try {
        val applicantId: String = applicantIdProvider.getApplicantId()
        val applicant: Applicant = commonRepository.getApplicant(applicantId, params.force)
        val locale = commonRepository.getLocale().language

        // Case-insensitive, so locale "en" against lang "EN" sends no update.
        if (!locale.equals(applicant.lang, true)) {
            commonRepository.updateLanguage(applicant.id, locale)
        }

        val documents: List<Document> = statusRepository.getDocuments(applicantId, params.force)
            .sortedWith(DocumentComparator(applicant))
            .map {
                if (it.documentType.isRequired && it.isSubmitted) {
                    val comment = it.review?.comment
                    if (comment.isNullOrEmpty()) {
                        it.copy(
                            result = it.result?.copy(
                                review = it.result.review?.copy(rejectLabels = applicant.review.result?.rejectLabels)
                            )
                        )
                    } else {
                        it
                    }
                } else {
                    it
                }
            }

        // all is true for an empty list, so an Init applicant with no documents is also set
        // pending; the new review replaces the applicant's before the status is resolved.
        if (applicant.reviewStatus == ReviewStatusType.Init && documents.all { it.isUploaded }) {
            applicant.review = statusRepository.setPending(applicantId)
        }

        val status = resolveStatusEvent(applicant, documents)
        status?.also { commonRepository.sendEvent(it) }

        Either.Right(applicant to documents)
    } catch (e: Exception) {
        Either.Left(onWrapException(e))
    }

}
