package by.welvanix.authentication

/**
 * Скрин вводя данных авторизации в банк, запускается со стороны приложения, которое предоставило для целей авторизациисрвис доступа.
 *
 * Индентификация скрина в этом случае осуществляется при помощи токена доступа.
 *
 * @param accessToken токен доступа
 */
class AccessProvidingLaunchType(
    val accessToken: String? = null
) : LaunchType()
