package com.ixrevan.sns.domain

import common.ApplicantRepository
import common.SnsResult
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.domain.base.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Emits the applicant state as a flow; a failure while setting up the flow is returned as a
 * Failure rather than thrown.
 */
internal class GetApplicantStateUseCase : BaseUseCase<GetApplicantStateUseCase.ApplicantStateParams, Flow<String?>>() {

    internal class ApplicantStateParams

    /**
     * Must be assigned before run is called, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicantRepository: ApplicantRepository

    override suspend fun run(params: ApplicantStateParams): SnsResult<Exception, Flow<String?>> {
        return try {
            val id = SNSMobileSDK.c.b()

            SnsResult.Success(applicantRepository.observeApplicantState(id))
        } catch (e: Exception) {
            SnsResult.Failure(f(e))
        }
    }

}
