package by.welvanix.utils.security.credentials

/**
 * The name the settings screens use for the device's saved credentials.
 */
typealias UserCredentialsProvider = app.auth.UserCredentialsProvider
