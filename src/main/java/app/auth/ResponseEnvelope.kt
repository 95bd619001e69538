package app.auth

/** The API's answer envelope (success flag, error, result). */
typealias ResponseEnvelope<T> = BaseResponse<T>
