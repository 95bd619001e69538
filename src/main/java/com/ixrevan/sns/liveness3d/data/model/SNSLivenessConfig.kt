/*
 * Passes the face-scan licence and the face-map key between screens as a Parcelable; either value
 * may be null.
 */
package com.ixrevan.sns.liveness3d.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The face-scan SDK's licence and the key its face maps are encrypted with.
 */
class SNSLivenessConfig(val license: String?, val facemapPublicKey: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(license)
        parcel.writeString(facemapPublicKey)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SNSLivenessConfig> {
            // Reads the two strings in the order writeToParcel wrote them, licence first and then
            // key. Changing the order on only one side would swap the two values.
            override fun createFromParcel(p: Parcel) = SNSLivenessConfig(p.readString(), p.readString())
            override fun newArray(size: Int) = arrayOfNulls<SNSLivenessConfig>(size)
        }
    }
}
