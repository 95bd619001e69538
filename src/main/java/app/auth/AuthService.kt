/*
 * Declares the authentication operations as RxJava Singles: test and non-authorized MCode
 * requests, password login, registration and access restore without a Belorussian number, an
 * additional-security check, and mobile settings. The two methods ending in 2 that return String
 * also take GetMCodeParameters. In AuthServiceImpl, that String is the payload of an MCode
 * generated after the main request succeeds. Each Boolean result is a response payload unwrapped
 * by a mapper object.
 */
package app.auth

import io.reactivex.Single

interface AuthService {

    fun getTestMCode(requestParameter: GetMCodeParameters): Single<String>

    fun loginWithPassword(
        userLogin: String,
        userRawPassword: String,
        userRawACode: String,
        userMCode: String,
        userLanguage: String
    ): Single<Boolean>

    fun checkMCodeNotAuthorized(requestParameter: CheckMCodeParameters): Single<Boolean>

    fun registerWithoutBelorussianNumber(
        registrationType: Int,
        userLogin: String,
        userRawPassword: String,
        userRawACode: String,
        userLanguage: String
    ): Single<Boolean>

    fun restoreAccessWithoutBelorussianNumber(
        restoreType: Int,
        userLogin: String,
        cardNumberType: Int?,
        lastName: String?,
        userRawPassword: String,
        userRawACode: String,
        userLanguage: String
    ): Single<Boolean>

    fun checkAdditionalSecure2(
        clientIdentifier: String,
        additionalParameter: Int,
        language: String
    ): Single<Boolean>

    fun restoreAccess2(
        restoreParameters: RestoreParameters,
        getMCodeParameters: GetMCodeParameters
    ):Single<String>

    fun subscribe2(
        subscribeParameters: SubscribeParameters,
        getMCodeParameters: GetMCodeParameters
    ): Single<String>

    fun getMobileSettings(requestParameter: MobileSettingsParameters): Single<MobileSettings>

}
