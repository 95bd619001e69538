package app.auth

/** A custom field of the applicant's data: its key and value. */
class CustomField(val key: String, val value: String?)
