package com.ixrevan.sns.core.data.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.ApiFactory

/**
 * A document of the applicant: its kind as the service names it (e.g. SELFIE, IDENTITY), whether the verification
 * requires it, and what was submitted for it with its review (none until submitted).
 */
data class Document(val documentType: DocumentType, val result: Result? = null) : Parcelable {

    constructor(type: String) : this(DocumentType(type, true))

    val type: String get() = documentType.value

    val review: Review? get() = result?.review

    val isSubmitted: Boolean get() = result != null

    val isUploaded: Boolean get() = isSubmitted

    data class DocumentType(val value: String, val isRequired: Boolean)

    /** The country of the document submitted. */
    fun country() = result?.country

    /** What was submitted: the images' ids, the review and the document's country. */
    data class Result(val imageIds: List<String>? = null, val review: Review? = null, val country: String? = null)

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(ApiFactory.gson.toJson(this))

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Document> {
            override fun createFromParcel(p: Parcel): Document = ApiFactory.gson.fromJson(p.readString(), Document::class.java)
            override fun newArray(size: Int) = arrayOfNulls<Document>(size)
        }
    }
}

/** A review of a document or of the applicant: the answer, the moderator's comment, the labels of a rejection and its kind. */
data class Review(val reviewAnswer: ReviewAnswerType? = null, val comment: String? = null, val rejectLabels: List<String>? = null,
                  val reviewRejectType: ReviewRejectType? = null)
