/*
 * Passes its credentials provider, login use case and secret-parameters bridge unchanged to
 * BaseEnterBankViewModel and adds nothing.
 */
package app.auth

import by.welvanix.authentication.BaseEnterBankViewModel

internal class LoginViewModel(
    userCredentialsProvider: UserCredentialsProvider,
    loginUseCase: EnterBankUseCase,
    secretParametersBridge: ISecretParametersBridge
) : BaseEnterBankViewModel(userCredentialsProvider, loginUseCase, secretParametersBridge)
