/*
 * Declares the Retrofit endpoints for shared SDK resources: localized string tables, UI config,
 * access tokens, applicant lookup and applicant language updates. Every call is a suspend
 * function, so it must run inside a coroutine, and most declare an untyped Any? result.
 */
package com.ixrevan.sns.core.data.source.common.remote

import app.auth.ApplicantLanguageRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommonService {

    /**
     * The leading slash makes Retrofit resolve both i18n paths from the host root instead of
     * relative to the base URL's path.
     */
    @GET("/resources/msdk/i18n")
    suspend fun getStringResources(@Query("lang") language: String): Map<String, Any>?

    @POST("/resources/msdk/i18n")
    suspend fun setStringResources(@Query("lang") language: String, @Body data: Map<String, String>)

    @POST("resources/accessTokens")
    suspend fun getAccessToken(@Query("applicantId") applicantId: String, @Query("userId") userId: String, @Query("ttlInSecs") ttl: Int): Any?

    @GET("resources/msdk/ui")
    suspend fun getConfig(): Any?

    @GET("resources/applicants/{applicantId}/one")
    suspend fun getApplicantById(@Path("applicantId") applicantId: String): Any?

    @POST("resources/sdkIntegrations/flows/{flowName}/msdkInit")
    suspend fun getConfig(@Path("flowName") flowName: String, @Query("lang") language: String, @Header("X-Access-Token") accessToken: String): Any?

    @PATCH("resources/applicants")
    suspend fun setApplicantLanguage(@Body body: ApplicantLanguageRequest): Any?

}
