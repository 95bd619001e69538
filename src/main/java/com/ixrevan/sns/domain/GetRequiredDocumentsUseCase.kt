package com.ixrevan.sns.domain

import app.auth.Either
import common.ApplicantIdProvider
import common.DocumentComparator
import common.StatusRepository
import common.resolveStatusEvent
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.domain.base.BaseUseCase

internal class GetRequiredDocumentsUseCase : BaseUseCase<List<Document>, GetRequiredDocumentsUseCase.Params>() {

    override suspend fun run(params: Params): Either<Exception, List<Document>> {
        return try {
            val sessionId = sessionStore.getApplicantId()

            // The applicant is loaded first because the DocumentComparator and the status
            // event both depend on it.
            val applicant = commonRepository.getApplicant(sessionId, params.force)
            val types = applicantRepository.getDocuments(sessionId, params.force)

            // The sorted list is both passed to the status resolver and returned, so the status is
            // sent from the same order the caller receives.
            types.sortedWith(DocumentComparator(applicant)).also { filtered ->
                resolveStatusEvent(applicant, filtered)?.let { commonRepository.sendEvent(it) }
            }.let { filtered ->
                Either.Success(filtered)
            }
        } catch (e: Exception) {
            Either.Failure(onWrapException(e))
        }
    }

    /**
     * Both repositories must be assigned before run, otherwise access throws.
     */
    lateinit var applicantRepository: StatusRepository
    lateinit var sessionStore: ApplicantIdProvider

    /**
     * force is passed to both fetches, so one flag controls whether applicant and documents are
     * reloaded.
     */
    data class Params(
        val force: Boolean = false
    )
}
