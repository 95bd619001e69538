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

    /** The texts the service gives in place of the SDK's own (m()), by resource name; none until given. */
    @JvmField
    val c = Texts()

    class Texts {
        var texts: Map<String, String>? = null

        fun m(): Texts? = takeIf { texts != null }

        fun resolve(name: String): CharSequence? = texts?.get(name)
    }
}
