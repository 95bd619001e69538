/*
 * Server error raised when the session has expired; message defaults to empty, cause to null.
 */
package by.welvanix.domain.exceptions.auth

import by.welvanix.domain.exceptions.ServerErrorException

class SessionExpiredException(message: String = "", cause: Throwable? = null, code: Int) :
    ServerErrorException(message, cause, code)
