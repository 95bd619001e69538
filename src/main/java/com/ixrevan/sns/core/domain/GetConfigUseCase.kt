/*
 * Fetches the app config for the SDK's current flow name and wraps it in Either, turning any
 * thrown exception into a Failure.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.domain.base.BaseUseCase
import app.auth.Either
import common.CommonRepository

internal class GetConfigUseCase : BaseUseCase<AppConfig, GetConfigUseCase.GetConfigParams>() {

    /**
     * Reading this before it is assigned throws inside the try, so run returns a Failure.
     */
    lateinit var repository: CommonRepository

    override suspend fun run(params: GetConfigParams): Either<Exception, AppConfig> {
        return try {
            val config = repository.getConfig(SNSMobileSDK.flowName)
            Either.Success(config)
        } catch (e: Exception) {
            Either.Failure(onWrapException(e))
        }
    }

    class GetConfigParams
}
