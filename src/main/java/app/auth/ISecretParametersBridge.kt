package app.auth

/**
 * The receiver of login results under its interface name; it is [LoginCallback].
 */
typealias ISecretParametersBridge = LoginCallback
