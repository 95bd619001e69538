package app.auth

/** The JSON name of a field. */
typealias SerializedKey = com.google.gson.annotations.SerializedName
