package com.ixrevan.sns.core.data.model

/**
 * Personal data fields of an applicant that the verification may ask for.
 */
enum class FieldName {
    firstName,
    lastName,
    middleName,
    dob,
    gender,
    country,
    countryOfBirth,
    nationality,
    email,
    phone;

    /** The field's name as the service knows it. */
    val value: String get() = name
}
