/*
 * Signals an internal server error; message defaults to empty, cause to null.
 */
package by.welvanix.domain.exceptions

class InternalErrorException(message: String = "", cause: Throwable? = null, code: Int) :
    ServerErrorException(message, cause, code)
