/*
 * Maps the server's user-type strings onto enum values and rejects any other string.
 */
package by.welvanix.domain.access.msi

enum class MsiUserType {
    MSI_SUBSCRIBE,


    AUTHORIZATION,


    SDBO_SUBSCRIBE,


    BAD_CLIENT,


    CONTINUE_LATER;


    companion object {
        /**
         * Each constant spells exactly its enum entry's name.
         */
        const val MSI_SUBSCRIBE_VALUE = "MSI_SUBSCRIBE"
        const val AUTHORIZATION_VALUE = "AUTHORIZATION"
        const val SDBO_SUBSCRIBE_VALUE = "SDBO_SUBSCRIBE"
        const val BAD_CLIENT_VALUE = "BAD_CLIENT"
        const val CONTINUE_LATER_VALUE = "CONTINUE_LATER"


        /**
         * Matches exactly and is case-sensitive, so "msi_subscribe" throws
         * MsiUserTypeProtocolException. There is no default entry.
         */
        fun fromValue(value: String): MsiUserType {
            return when (value) {
                MSI_SUBSCRIBE_VALUE -> MSI_SUBSCRIBE
                AUTHORIZATION_VALUE -> AUTHORIZATION
                SDBO_SUBSCRIBE_VALUE -> SDBO_SUBSCRIBE
                BAD_CLIENT_VALUE -> BAD_CLIENT
                CONTINUE_LATER_VALUE -> CONTINUE_LATER
                else -> throw MsiUserTypeProtocolException("Value: $value is not matched")
            }
        }
    }


    /**
     * Thrown only by fromValue, with the unmatched value in its message.
     */
    class MsiUserTypeProtocolException(message: String) : Exception(message)


}
