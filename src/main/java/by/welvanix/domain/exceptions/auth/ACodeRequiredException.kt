/*
 * Server error raised when an ACode is required; message defaults to empty, cause to null.
 */
package by.welvanix.domain.exceptions.auth

import by.welvanix.domain.exceptions.ServerErrorException

class ACodeRequiredException(message: String = "", cause: Throwable? = null, code: Int) :
    ServerErrorException(message, cause, code)
