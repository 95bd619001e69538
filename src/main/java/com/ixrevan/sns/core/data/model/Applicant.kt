package com.ixrevan.sns.core.data.model

import app.auth.CustomField

/**
 * An applicant of the verification service: the documents the verification requires of it, its personal data
 * (info) and its review.
 */
class Applicant(
    val id: String,
    val lang: String?,
    var review: ApplicantReview,
    val requiredDocs: List<RequiredDoc>?,
    val info: Map<String, Any?>?
) {
    val reviewStatus: ReviewStatusType? get() = review.reviewStatus

    /** A required document: its kind (minified c()), for personal data the fields asked, for identity the kinds taken. */
    class RequiredDoc(val type: String, val fields: List<RequiredField>?, val idDocTypes: List<IdentityType>? = null) {
        fun c() = type
    }

    /** The required documents (a()), under their minified names. */
    fun j() = RequiredDocs(requiredDocs.orEmpty())

    class RequiredDocs(private val docs: List<RequiredDoc>) {
        fun a() = docs
    }

    class RequiredField(val name: FieldName, val required: Boolean)

    /** The applicant's country, id, and the id its images are kept under, by their minified names. */
    fun a() = info?.get("country") as? String

    fun d() = id

    fun g(): String? = id

    /** Where the review stands (minified l()); none given reads as Unknown. */
    fun l(): ReviewStatusType = reviewStatus ?: ReviewStatusType.Unknown

    /** The review approved the applicant (minified m()): its answer is green. */
    fun m() = review.result?.reviewAnswer == ReviewAnswerType.Green

    /** The review rejected the applicant for good (minified n()). */
    fun n() = review.result?.let { it.reviewAnswer == ReviewAnswerType.Red && it.reviewRejectType == ReviewRejectType.Final } == true

    /** The review declined the applicant for now, so it may submit again (minified o()). */
    fun o() = review.result?.let { it.reviewAnswer == ReviewAnswerType.Red && it.reviewRejectType == ReviewRejectType.Retry } == true

    /** The applicant's addresses (a()), under their minified names. */
    fun f(): Addresses? = (info?.get("addresses") as? List<*>)?.let { Addresses(it.filterNotNull()) }

    class Addresses(private val list: List<Any>) {
        fun a(): List<Any> = list
    }

    /** The applicant's custom fields. */
    fun i(): List<CustomField>? = (info?.get("customFields") as? Map<*, *>)?.map { CustomField(it.key.toString(), it.value?.toString()) }

    /** The fields the applicant's document of this kind asks for. */
    fun getFields(docType: String): List<RequiredField> = requiredDocs?.firstOrNull { it.type == docType }?.fields.orEmpty()

    /** The identity document kinds the applicant's document of this kind takes. */
    fun getIdentityTypes(docType: String): List<IdentityType>? = requiredDocs?.firstOrNull { it.type == docType }?.idDocTypes
}

/** The applicant's review: where it stands and, once reviewed, the result. */
class ApplicantReview(val reviewStatus: ReviewStatusType?, val result: Review? = null)
