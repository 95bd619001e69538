package com.ixrevan.sns.core

/** A module the SDK's host adds to it. */
class SNSModule(val type: Type) {
    enum class Type { DocReader }
}
