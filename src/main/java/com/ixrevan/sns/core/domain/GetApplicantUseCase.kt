package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.domain.base.BaseUseCase
import app.auth.Either
import app.auth.StringValue

internal class GetApplicantUseCase : BaseUseCase<Applicant,GetApplicantUseCase.GetApplicantParams>() {

    /**
     * Gives the applicant's id; this must be set before run. If it is not, the access throws, and
     * the catch turns that into a Failure.
     */
    lateinit var idProvider: StringValue

    override suspend fun run(params: GetApplicantParams): Either<Exception, Applicant> {
        return try {
            val applicant = commonRepository.getApplicant(idProvider.getValue()!!)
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
