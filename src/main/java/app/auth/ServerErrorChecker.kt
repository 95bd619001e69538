/*
 * Turns known server response codes into domain exceptions. checkErrorCode throws the exception
 * mapped to the code and otherwise returns false, so it never returns true. The exceptions are
 * created once in the companion, so every throw for a given code reuses the same object.
 */
package app.auth

import by.welvanix.domain.exceptions.InternalErrorException
import by.welvanix.domain.exceptions.ServerErrorException
import by.welvanix.domain.exceptions.auth.ACodeRequiredException
import by.welvanix.domain.exceptions.auth.CVCCodeRequired
import by.welvanix.domain.exceptions.auth.MCodeRequiredException
import by.welvanix.domain.exceptions.auth.SessionExpiredException

class ServerErrorChecker(){
    companion object{
        val instance = ServerErrorChecker()

        /**
         * A code not in this table, such as zero or any positive code, passes without an
         * exception.
         */
        private val errorsByCode = hashMapOf<Int, ServerErrorException>(
            -9994 to SessionExpiredException(code = -9994),
            -9999 to InternalErrorException(code = -9999),
            -20823 to ACodeRequiredException(code = -20823),
            -20824 to MCodeRequiredException(code = -20824),
            -20825 to CVCCodeRequired(code = -20825)
        )
    }


    @Throws(ACodeRequiredException::class, MCodeRequiredException::class)
    fun checkErrorCode(responseCode: Int): Boolean {
        val errorByCode = errorsByCode[responseCode]
        if (errorByCode != null) {
            throw errorByCode        // throw error
        }
        return false                // return without any error
    }
}
