package com.ixrevan.sns.core.data.model

/** The documents screen the verification shows: documents to submit, some submitted, under review, reviewed. */
enum class ApplicantStatus { None, Submitting, Reviewing, Reviewed }
