package com.ixrevan.sns.liveness3d.data.model

/** The service's liveness verdict. */
enum class LivenessResultType {
    Green,
    Red
}
