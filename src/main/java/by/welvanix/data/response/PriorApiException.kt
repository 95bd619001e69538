/*
 * Exception carrying an optional payload and code along with its message and a required cause.
 */
package by.welvanix.data.response

class PriorApiException(
    val data: Any?,
    override val message: String,
    val code: Int?,
    cause: Throwable
) : Exception(message, cause)
