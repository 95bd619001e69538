/*
 * Base for use cases that return an Either of an exception or a result. The suspending invoke
 * calls run and turns a thrown exception into Either.Left via onWrapException, which reports it as
 * an applicant event or to the SDK handler and returns it unchanged.
 */
package com.ixrevan.sns.core.domain.base

import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.model.SNSApplicantNotFoundException
import com.ixrevan.sns.core.data.model.SNSException
import common.ApplicantEvent
import common.CommonRepository
import common.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import javax.inject.Inject

abstract class BaseUseCase<Type, in Params> {

    /**
     * Field-injected; must be set before onWrapException runs.
     */
    @Inject
    lateinit var commonRepository: CommonRepository

    open suspend fun invoke(params: Params): Either<Exception, Type> {
        return try {
            run(params)
        } catch (e: Exception) {
            Either.Left(onWrapException(e))
        }
    }

    abstract suspend fun run(params: Params): Either<Exception, Type>

    open operator fun invoke(
        scope: CoroutineScope,
        params: Params,
        onResult: (Either<Exception, Type>) -> Unit = {},
    ) {
        scope.launch {
            val result = run(params)
            onResult(result)
        }
    }

    /**
     * For example, an SNSException.Api with code 401 sends Unauthorized and any other code sends
     * ApiError; both then reach the global handler if one is set.
     */
    suspend fun onWrapException(e: Exception): Exception =
        if (e is SNSException) {
            if (e is SNSException.Api) {
                commonRepository.sendEvent(
                    when (e.code) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> ApplicantEvent.Error.Unauthorized
                        else -> ApplicantEvent.Error.ApiError(e)
                    }
                )
            }

            SNSMobileSDK.exceptionHandler?.invoke(e)

            e
        } else {
            if (e is SNSApplicantNotFoundException) {
                // Not an SNSException, so it skips the global handler.
                commonRepository.sendEvent(ApplicantEvent.Error.NotFound(e))
            }

            e
        }

}
