/*
 * Prepares the SDK for use. It checks the session's parameters, fetches the config for the flow
 * with the session's access token, and loads the applicant named by that config. It then stores
 * the applicant id, sets the state to Ready and returns the id. A missing applicant fails without
 * changing the state; any other failure first records an error state.
 */
package com.ixrevan.sns.domain

import app.auth.Either
import app.auth.Logger
import app.auth.StringValue
import common.SdkState
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.model.SNSApplicantNotFoundException
import com.ixrevan.sns.core.data.model.SNSInvalidParametersException
import com.ixrevan.sns.core.domain.base.BaseUseCase

internal class PrepareSDKUseCase : BaseUseCase<String, PrepareSDKUseCase.PrepareSDKParams>() {

    /**
     * Class is using for preparing SDK
     */
    internal class PrepareSDKParams

    override suspend fun run(params: PrepareSDKParams): Either<Exception, String> {
        return try {
            val errors = SNSMobileSDK.session.errors()
            if (errors.isNotEmpty()) {
                throw SNSInvalidParametersException(errors)
            }

            val accessToken = SNSMobileSDK.session.accessToken

            val appConfig = commonRepository.getConfig(SNSMobileSDK.flowName, accessToken)

            val applicantId = appConfig.applicantIdOrEmpty()

            // An empty id counts as no applicant. Its own catch below leaves the SDK state
            // unchanged.
            if (applicantId.isEmpty()) {
                throw SNSApplicantNotFoundException()
            }

            val applicant = commonRepository.getApplicant(applicantId)

            // The id is stored before the state is set to Ready.
            documentRepository.setValue(applicant.id)

            commonRepository.setState(SdkState.Ready)

            Logger.log("SDK got the following data: Applicant -> $applicant, Config -> $appConfig")

            Either.Success(applicant.id)

        } catch (e: SNSApplicantNotFoundException) {
            Either.Failure(onWrapException(e))
        } catch (e: Exception) {
            // Invalid parameters keep their error list. Anything else, including getConfig or
            // getApplicant failures, becomes Unknown and is returned unwrapped.
            val error = when(e) {
                is SNSInvalidParametersException -> SdkState.Error.InvalidParameters(e.errors())
                else -> SdkState.Error.Unknown(e)
            }
            commonRepository.setState(error)

            Either.Failure(e)
        }
    }

    lateinit var documentRepository: StringValue

}
