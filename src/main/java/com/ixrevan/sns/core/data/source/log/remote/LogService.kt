/*
 * One Retrofit suspend call posts a string-map log entry to a type-specific logger path.
 */
package com.ixrevan.sns.core.data.source.log.remote

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface LogService {

    @POST("resources/serviceLogger/{type}")
    suspend fun send(@Path("type") type: String, @Body data: Map<String, String>)

}
