package com.ixrevan.sns.core.data.model

import java.io.Serializable

/** An error a verification screen shows, with what went wrong if known. */
abstract class Error(val description: String? = null) : Serializable {
    /** Anything else: the screen only lets the user leave. */
    class Common(description: String? = null) : Error(description)

    /** The SDK could not start (its applicant could not be loaded). */
    class Init(description: String? = null) : Error(description)

    /** The verification service could not be reached. */
    class Network(description: String? = null) : Error(description)
}
