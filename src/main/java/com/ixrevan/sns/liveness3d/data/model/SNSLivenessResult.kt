/*
 * A liveness screen returns this to its caller through a Parcel. FaceDetection carries only the
 * reason, while FaceAuth also carries the action's id and type. Each subclass has its own CREATOR,
 * so the reader must know which subclass it expects. The reason travels as a Serializable.
 */
package com.ixrevan.sns.liveness3d.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What a liveness screen hands back to its caller.
 */
sealed class SNSLivenessResult(val reason: SNSLivenessReason) : Parcelable {

    class FaceDetection(reason: SNSLivenessReason) : SNSLivenessResult(reason) {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(reason)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FaceDetection> {
                override fun createFromParcel(p: Parcel) = FaceDetection(p.readSerializable() as SNSLivenessReason)
                override fun newArray(size: Int) = arrayOfNulls<FaceDetection>(size)
            }
        }
    }

    /** id and type are those of the face-authentication action, null when none was made. */
    class FaceAuth(val id: String?, reason: SNSLivenessReason, val type: String?) : SNSLivenessResult(reason) {
        /**
         * The write order (id, reason, type) must match the reads in createFromParcel below. A
         * different order would read values into the wrong fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeSerializable(reason)
            parcel.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FaceAuth> {
                override fun createFromParcel(p: Parcel) =
                    FaceAuth(p.readString(), p.readSerializable() as SNSLivenessReason, p.readString())
                override fun newArray(size: Int) = arrayOfNulls<FaceAuth>(size)
            }
        }
    }

    override fun describeContents() = 0
}
