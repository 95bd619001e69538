/*
 * Returns the repository's stream of applicant state for the current session's applicant id, and
 * turns any exception raised while starting that stream into a failure passed through
 * onWrapException.
 */
package com.ixrevan.sns.domain

import app.auth.Either
import common.StatusRepository
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.domain.base.BaseUseCase
import kotlinx.coroutines.flow.Flow

internal class GetApplicantStateUseCase : BaseUseCase<Flow<String?>, GetApplicantStateUseCase.ApplicantStateParams>() {

    internal class ApplicantStateParams

    /**
     * Must be assigned before run; otherwise reading it throws, and the catch turns that into a
     * Failure.
     */
    lateinit var applicantRepository: StatusRepository

    override suspend fun run(params: ApplicantStateParams): Either<Exception, Flow<String?>> {
        return try {
            val id = SNSMobileSDK.session.applicantId

            Either.Success(applicantRepository.observeApplicantState(id))
        } catch (e: Exception) {
            Either.Failure(onWrapException(e))
        }
    }

}
