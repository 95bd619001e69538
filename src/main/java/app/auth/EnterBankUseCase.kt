package app.auth

/**
 * The enter-bank (login) use case under its older name; it is [LoginUseCase].
 */
typealias EnterBankUseCase = LoginUseCase
