/*
 * Declares the Retrofit calls on one applicant's resources. Each is a suspend function, so callers
 * run it in a coroutine, and each puts the applicant id into its path. The calls that write data
 * take a free-form map as the JSON body, and several leave their answer untyped as Any?.
 */
package com.ixrevan.sns.core.data.source.applicant.remote

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantReview
import com.ixrevan.sns.core.data.model.Document
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/** The applicant's documents, images and personal data on the verification service. */
interface ApplicantService {

    @GET("resources/applicants/{applicantId}/documents")
    suspend fun getDocuments(@Path("applicantId") applicantId: String): List<Document>

    @POST("resources/applicants/{applicantId}/status/pending")
    suspend fun setPending(@Path("applicantId") applicantId: String): ApplicantReview

    @POST("resources/applicants/{applicantId}/info")
    suspend fun postApplicantData(@Path("applicantId") applicantId: String, @Body fields: Map<String, @JvmSuppressWildcards Any?>): Any?

    @PATCH("resources/applicants/{applicantId}")
    suspend fun patchApplicant(@Path("applicantId") applicantId: String, @Body fields: Map<String, @JvmSuppressWildcards Any?>): Applicant

    /**
     * The image is described only by the keys of this map.
     */
    @POST("resources/applicants/{applicantId}/images")
    suspend fun uploadImage(@Path("applicantId") applicantId: String, @Body image: Map<String, @JvmSuppressWildcards Any?>): Any?

    @DELETE("resources/applicants/{applicantId}/images/{imageId}")
    suspend fun deleteImage(@Path("applicantId") applicantId: String, @Path("imageId") imageId: String): Any?
}
