package com.ixrevan.sns.core.data.model

import com.google.gson.annotations.SerializedName

/** The kind of an identity document, as the service names it. */
enum class IdentityType {
    @SerializedName("PASSPORT") Passport,
    @SerializedName("ID_CARD") IdCard,
    @SerializedName("DRIVERS") Drivers
}
