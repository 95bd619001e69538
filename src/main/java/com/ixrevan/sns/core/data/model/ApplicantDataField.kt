package com.ixrevan.sns.core.data.model

/** A field of the applicant's personal data form: one of the service's own fields or a custom one. */
sealed class ApplicantDataField(val isRequired: Boolean) {

    class Field(val name: FieldName, isRequired: Boolean) : ApplicantDataField(isRequired)

    class Custom(val key: String, isRequired: Boolean) : ApplicantDataField(isRequired)
}
