/*
 * Retrofit API that sends a face map for one applicant. Both calls POST a body the caller has
 * already built and suspend until the reply is parsed into its response model.
 */
package com.ixrevan.sns.liveness3d.data.source.remote

import com.ixrevan.sns.liveness3d.data.model.remote.response.LivenessAuthFaceMapResponse
import com.ixrevan.sns.liveness3d.data.model.remote.response.LivenessFaceDetectionResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface LivenessService {
    /**
     * The body must already be JSON to match this header. docType is added to the query string
     * beside the applicantId path segment.
     */
    @Headers("Content-Type: application/json")
    @POST("resources/applicants/{applicantId}/info/facemap")
    suspend fun getLivenessFaceDetection(
        @Path(value = "applicantId") applicantId: String,
        @Query(value = "docType") docType: String,
        @Body request: RequestBody
    ): LivenessFaceDetectionResponse

    /**
     * The "-" is a fixed path segment, not a placeholder; only applicantId is filled in.
     */
    @Headers("Content-Type: application/json")
    @POST("resources/applicantActions/-/forApplicant/{applicantId}/faceAuth")
    suspend fun getLivenessFaceAuth(
        @Path(value = "applicantId") applicantId: String,
        @Body request: RequestBody
    ): LivenessAuthFaceMapResponse
}
