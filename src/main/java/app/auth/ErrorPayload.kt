package app.auth

import java.io.Serializable

/**
 * The "result" part of a failed answer (ErrorResponse.payload); the app reads nothing from it beyond equality.
 */
class ErrorPayload : Serializable
