package app.auth

/**
 * The API envelope under the name the response mappers use.
 */
typealias PriorResponse<T> = ApiResponse<T>
