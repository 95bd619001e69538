package com.ixrevan.sns.core.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A document of the applicant; type is its kind as the service names it (e.g. SELFIE).
 */
class Document(val type: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(type)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Document> {
            override fun createFromParcel(p: Parcel) = Document(p.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Document>(size)
        }
    }
}
