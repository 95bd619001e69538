package app.auth

/**
 * The salt request under the name the access-providing flows use; it is [SaltRequest].
 */
typealias GetSaltRequest = SaltRequest
