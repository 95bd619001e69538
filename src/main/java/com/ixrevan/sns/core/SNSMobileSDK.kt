package com.ixrevan.sns.core

import java.util.Locale

/**
 * Settings of the verification SDK given by its host.
 */
object SNSMobileSDK {
    /** Called with every SDK error. */
    var exceptionHandler: ((Exception) -> Unit)? = null

    /** The language of the SDK's texts, which the applicant's is kept in step with. */
    var locale: Locale = Locale.getDefault()

    /** The verification flow whose settings the SDK asks the service for. */
    var flowName: String = "msdk-basic-kyc"

    /** The modules the host added. */
    var modules: List<SNSModule> = emptyList()

    fun isModuleEnabled(type: SNSModule.Type): Boolean = modules.any { it.type == type }

    /**
     * The SDK's session: the access token its host gives, the applicant it is for and the texts the service gives in place
     * of the SDK's own, by resource name; none until given.
     */
    @JvmField
    val session = Session()

    class Session {
        var accessToken: String = ""

        var applicantId: String = ""

        var texts: Map<String, String>? = null

        /** The settings' faults: the SDK can't start without an access token. */
        fun errors(): List<String> = if (accessToken.isEmpty()) listOf("The access token is empty") else emptyList()

        fun resolve(name: String): CharSequence? = texts?.get(name)
    }
}
