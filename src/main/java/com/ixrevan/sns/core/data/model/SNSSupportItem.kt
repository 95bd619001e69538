package com.ixrevan.sns.core.data.model

/**
 * A way to reach the verification's support; its type tells how it opens.
 */
class SNSSupportItem {
    enum class Type {
        Url,
        Email,
        Custom
    }
}
