/*
 * Loads the string table for the SDK locale's language and narrows it to a String-to-String map
 * inside Either; any exception, including an unassigned repository, becomes a Failure.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.domain.base.BaseUseCase
import app.auth.Either
import common.CommonRepository

internal class GetStringResourcesUseCase : BaseUseCase<Map<String, String>, GetStringResourcesUseCase.GetStringResourcesParams>() {

    lateinit var repository: CommonRepository

    override suspend fun run(params: GetStringResourcesParams): Either<Exception, Map<String, String>> {
        // For example {title=Hi, count=2} becomes {title=Hi}, and an empty table still gives a
        // Success with an empty map.
        return try {
            // only plain string values are kept
            Either.Success(repository.getStringResources(SNSMobileSDK.locale.language)
                .filterValues { it is String }
                .map { it.key to it.value as String }
                .toMap()
            )
        } catch (e: Exception) {
            Either.Failure(onWrapException(e))
        }
    }

    class GetStringResourcesParams
}
