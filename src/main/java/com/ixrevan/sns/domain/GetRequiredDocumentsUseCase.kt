package com.ixrevan.sns.domain

import common.ApplicantRepository
import common.DocumentFilter
import common.SdkStateResolver
import common.SessionStore
import common.SnsResult
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.domain.base.BaseUseCase

internal class GetRequiredDocumentsUseCase : BaseUseCase<GetRequiredDocumentsUseCase.Params, List<Document>>() {

    override suspend fun run(params: Params): SnsResult<Exception, List<Document>> {
        return try {
            val sessionId = sessionStore.getSessionId()

            // The applicant is loaded first because the DocumentFilter comparator and the state
            // resolver both depend on it.
            val applicant = a().getApplicant(sessionId, params.force)
            val types = applicantRepository.getDocuments(sessionId, params.force)

            // The sorted list is both passed to the state resolver and returned, so the state is
            // set from the same order the caller receives.
            types.sortedWith(DocumentFilter(applicant)).also { filtered ->
                SdkStateResolver.resolve(applicant, filtered)?.let { a().setState(it) }
            }.let { filtered ->
                SnsResult.Success(filtered)
            }
        } catch (e: Exception) {
            SnsResult.Failure(f(e))
        }
    }

    /**
     * Both repositories must be assigned before run, otherwise access throws.
     */
    lateinit var applicantRepository: ApplicantRepository
    lateinit var sessionStore: SessionStore

    /**
     * force is passed to both fetches, so one flag controls whether applicant and documents are
     * reloaded.
     */
    data class Params(
        val force: Boolean = false
    )
}
