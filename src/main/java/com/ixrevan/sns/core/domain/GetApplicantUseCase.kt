package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.domain.base.BaseUseCase
import app.auth.CorrelationId
import app.auth.Either

internal class GetApplicantUseCase : BaseUseCase<Applicant,GetApplicantUseCase.GetApplicantParams>() {

    /**
     * This must be set before run. If it is not, the access throws, and the catch turns that into
     * a Failure.
     */
    lateinit var correlationId: CorrelationId

    override suspend fun run(params: GetApplicantParams): Either<Exception, Applicant> {
        return try {
            val applicant = commonRepository.getApplicant(correlationId.token)
            Either.Success(applicant)
        } catch (e: Exception) {
            Either.Failure(onWrapException(e))
        }
    }

    /**
     * This class carries no data. It only satisfies the BaseUseCase type parameter.
     */
    class GetApplicantParams
}
