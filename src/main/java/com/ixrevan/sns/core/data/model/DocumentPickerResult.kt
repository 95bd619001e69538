/*
 * Carries a document photo between screens inside a Parcel. writeToParcel writes four strings in
 * order: the file's path, the type, the country and the side's enum name. CREATOR reads them back
 * in that same order.
 */
package com.ixrevan.sns.core.data.model

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * A photo taken of a document: its file, the document's kind and country, and the side it shows.
 */
class DocumentPickerResult(val file: File?, val type: String?, val country: String?, val side: IdentitySide?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(file?.path)
        parcel.writeString(type)
        parcel.writeString(country)
        parcel.writeString(side?.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentPickerResult> {
            // A null that was written comes back as null. A side's name is turned back with
            // valueOf, so it must match an IdentitySide constant.
            override fun createFromParcel(p: Parcel) = DocumentPickerResult(p.readString()?.let { File(it) }, p.readString(),
                p.readString(), p.readString()?.let { IdentitySide.valueOf(it) })
            override fun newArray(size: Int) = arrayOfNulls<DocumentPickerResult>(size)
        }
    }
}
