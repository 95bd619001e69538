package com.ixrevan.sns.core.data.model

/** The side of a two-sided document a photo shows. */
enum class IdentitySide { Front, Back }
