package by.welvanix.data.response

/** The HTTP statuses of a failed API answer that the app tells apart. */
enum class HttpStatusCode(val code: Int) {
    Unauthorized(401),
    NotFound(404),
    InternalServerError(500)
}
