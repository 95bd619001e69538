package com.ixrevan.sns.domain

import app.auth.Logger
import common.SdkState
import common.SessionStore
import common.SnsResult
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.model.SNSApplicantNotFoundException
import com.ixrevan.sns.core.data.model.SNSInvalidParametersException
import com.ixrevan.sns.core.domain.base.BaseUseCase

internal class PrepareSDKUseCase : BaseUseCase<PrepareSDKUseCase.PrepareSDKParams, String>() {

    /**
     * Class is using for preparing SDK
     */
    internal class PrepareSDKParams

    override suspend fun run(params: PrepareSDKParams): SnsResult<Exception, String> {
        return try {
            val errors = SNSMobileSDK.c.s()
            if (errors.isNotEmpty()) {
                throw SNSInvalidParametersException(errors)
            }

            val accessToken = SNSMobileSDK.c.d()

            val appConfig = a().getConfig(accessToken)

            val applicantId = appConfig.a()

            // An empty applicant id is treated as not found and skips the Error state update.
            if (applicantId.isEmpty()) {
                throw SNSApplicantNotFoundException()
            }

            val applicant = a().getApplicant(applicantId)

            // The session id is saved before the state becomes Ready, so later use cases reading
            // it find it set.
            documentRepository.saveSessionId(applicant.d())

            a().setState(SdkState.Ready)

            Logger.log("SDK got the following data: Applicant -> $applicant, Config -> $appConfig")

            SnsResult.Success(applicant.d())

        } catch (e: SNSApplicantNotFoundException) {
            SnsResult.Failure(f(e))
        } catch (e: Exception) {
            // Other errors are recorded as an SDK error state before being returned unwrapped.
            val error = when(e) {
                is SNSInvalidParametersException -> SdkState.Error.InvalidParameters(e.a())
                else -> SdkState.Error.Unknown(e)
            }
            a().setState(error)

            SnsResult.Failure(e)
        }
    }

    lateinit var documentRepository: SessionStore

}
