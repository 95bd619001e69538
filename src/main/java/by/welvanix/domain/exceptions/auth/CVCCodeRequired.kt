/*
 * Server error raised when a CVC code is required; message defaults to empty, cause to null.
 */
package by.welvanix.domain.exceptions.auth

import by.welvanix.domain.exceptions.ServerErrorException

class CVCCodeRequired(message: String = "", cause: Throwable? = null, code: Int) :
    ServerErrorException(message, cause, code)
