package app.auth

/** A custom field of the applicant's data; a() and b() are its key and value under their minified names. */
class CustomField(val key: String, val value: String?) {
    fun a() = key

    fun b() = value
}
