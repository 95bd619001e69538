package com.ixrevan.sns.core

/**
 * Settings of the verification SDK given by its host.
 */
object SNSMobileSDK {
    /** Called with every SDK error. */
    var exceptionHandler: ((Exception) -> Unit)? = null
}
