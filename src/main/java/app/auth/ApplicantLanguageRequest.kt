package app.auth

/** Sets the language of the applicant's texts. */
class ApplicantLanguageRequest(val id: String, val lang: String)
