package app.auth

/**
 * The receiver of login results under the name the enter-bank view models use; it is [LoginCallback].
 */
typealias SecretParametersBridge = LoginCallback
