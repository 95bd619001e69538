/*
 * Abstract base for server-reported errors, passing message and cause on to Exception.
 */
package by.welvanix.domain.exceptions

abstract class ServerErrorException(message: String, cause: Throwable? = null, code: Int) :
    Exception(message, cause)
