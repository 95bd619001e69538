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

    /** A required document: its kind, for personal data the fields asked, for identity the kinds taken. */
    class RequiredDoc(val type: String, val fields: List<RequiredField>?, val idDocTypes: List<IdentityType>? = null)

    /** The documents the verification requires, none when it names none. */
    fun requiredDocuments(): List<RequiredDoc> = requiredDocs.orEmpty()

    class RequiredField(val name: FieldName, val required: Boolean)

    /** The applicant's country, from its personal data. */
    fun country() = info?.get("country") as? String

    /** The applicant id its images are kept under; typed nullable, as the JSON may leave it out. */
    fun imagesApplicantId(): String? = id

    /** Where the review stands; none given reads as Unknown. */
    fun reviewStatusOrUnknown(): ReviewStatusType = reviewStatus ?: ReviewStatusType.Unknown

    /** The review approved the applicant: its answer is green. */
    fun isApproved() = review.result?.reviewAnswer == ReviewAnswerType.Green

    /** The review rejected the applicant for good. */
    fun isFinallyRejected() = review.result?.let { it.reviewAnswer == ReviewAnswerType.Red && it.reviewRejectType == ReviewRejectType.Final } == true

    /** The review declined the applicant for now, so it may submit again. */
    fun isTemporarilyDeclined() = review.result?.let { it.reviewAnswer == ReviewAnswerType.Red && it.reviewRejectType == ReviewRejectType.Retry } == true

    /** The applicant's addresses from its personal data, none when it has no list. */
    fun addresses(): List<Any>? = (info?.get("addresses") as? List<*>)?.filterNotNull()

    /** The applicant's custom fields. */
    fun customFields(): List<CustomField>? = (info?.get("customFields") as? Map<*, *>)?.map { CustomField(it.key.toString(), it.value?.toString()) }

    /** The fields the applicant's document of this kind asks for. */
    fun getFields(docType: String): List<RequiredField> = requiredDocs?.firstOrNull { it.type == docType }?.fields.orEmpty()

    /** The identity document kinds the applicant's document of this kind takes. */
    fun getIdentityTypes(docType: String): List<IdentityType>? = requiredDocs?.firstOrNull { it.type == docType }?.idDocTypes
}

/** The applicant's review: where it stands and, once reviewed, the result. */
class ApplicantReview(val reviewStatus: ReviewStatusType?, val result: Review? = null)
