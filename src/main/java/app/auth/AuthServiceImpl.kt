/*
 * Implements AuthService by chaining RxJava Singles over six injected services. Five of the eight
 * methods first call getMobileToken and, in doOnSuccess, reset the shared
 * SecurityParametersProvider to the new token, session id and key. That reset finishes before any
 * later request in the chain is subscribed. The two flows without a Belorussian number then take a
 * fresh salt from saltService.newSalt and pass the raw password and ACode through
 * PinProtector.protect with it. Every method ends by mapping with a singleton that unwraps the
 * PriorResponse payload.
 */
package app.auth

import by.welvanix.domain.ErrorCheckConsumer
import io.reactivex.Single

class AuthServiceImpl(
    private val mobileSettingsService: MobileSettingsService,
    private val authorizationService: AuthorizationService,
    private val saltService: SaltService,
    private val mCodeService: MCodeService,
    private val providingAccessService: ProvidingAccessService,
    private val securityParametersProvider: SecurityParametersProvider
) : AuthService {

    /**
     * ErrorCheckConsumer sees the response before MCodeMapper; if it throws, the Single fails
     * instead, and no String is emitted.
     */
    override fun getTestMCode(requestParameter: GetMCodeParameters): Single<String> {
        return mCodeService.getTestMCode(requestParameter).doOnSuccess(ErrorCheckConsumer())
            .map(MCodeMapper)
    }

    override fun loginWithPassword(
        userLogin: String,
        userRawPassword: String,
        userRawACode: String,
        userMCode: String,
        userLanguage: String
    ): Single<Boolean> {
        // The salt is looked up for this login and language, and both secrets are protected with
        // payload.salt. userLogin fills the first two request fields. The completion response goes
        // straight to LoginMapper.
        return saltService.getSalt(GetSaltRequest(userLogin, userLanguage)).flatMap {
            providingAccessService
                .completeProvidingAccessWithBelorussianNumber(
                    CompleteProvidingAccessRequest(
                        userLogin,
                        userLogin,
                        PinProtector.protect(userRawPassword, it.payload.salt),
                        PinProtector.protect(userRawACode, it.payload.salt),
                        userMCode
                    )
                )
        }.map(LoginMapper)
    }

    override fun checkMCodeNotAuthorized(
        requestParameter: CheckMCodeParameters
    ): Single<Boolean> {
        // An exception from ErrorCheckConsumer turns the Single into an error, so CheckMCodeMapper
        // only sees responses that passed the check.
        return mCodeService.checkMCodeNotAuthorized(requestParameter)
            .doOnSuccess(ErrorCheckConsumer())
            .map(CheckMCodeMapper)
    }

    override fun registerWithoutBelorussianNumber(
        registrationType: Int,
        userLogin: String,
        userRawPassword: String,
        userRawACode: String,
        userLanguage: String
    ): Single<Boolean> {
        // clear runs first so that no value from an earlier session survives. Because this is
        // doOnSuccess, the provider is fully set before flatMap subscribes to newSalt.
        return authorizationService.getMobileToken().doOnSuccess {
            securityParametersProvider.clear()
            securityParametersProvider.setToken(it.token)
            securityParametersProvider.setSessionId(it.sessionId)
            securityParametersProvider.setKey(it.key)
        }.flatMap { saltService.newSalt }.flatMap {
            // The same newSalt payload protects the password and ACode and is also sent as the
            // last field, so the request carries the salt used for both.
            providingAccessService.completeRegistrationWithoutBelorussianNumber(
                CompleteRegistrationRequest(
                    userLogin,
                    registrationType,
                    PinProtector.protect(userRawPassword, it.payload),
                    PinProtector.protect(userRawACode, it.payload),
                    it.payload
                )
            )
        }.map(RegistrationMapper)
    }

    override fun restoreAccessWithoutBelorussianNumber(
        restoreType: Int,
        userLogin: String,
        cardNumberType: Int?,
        lastName: String?,
        userRawPassword: String,
        userRawACode: String,
        userLanguage: String
    ): Single<Boolean> {
        // Same provider reset as in registerWithoutBelorussianNumber, done before the salt is
        // fetched.
        return authorizationService.getMobileToken().doOnSuccess {
            securityParametersProvider.clear()
            securityParametersProvider.setToken(it.token)
            securityParametersProvider.setSessionId(it.sessionId)
            securityParametersProvider.setKey(it.key)
        }.flatMap { saltService.newSalt }.flatMap {
            // cardNumberType and lastName are nullable and forwarded unchanged.
            providingAccessService.completeRestoreAccessWithoutBelorussianNumber(
                CompleteRestoreAccessRequest(
                    restoreType,
                    userLogin,
                    cardNumberType,
                    lastName,
                    PinProtector.protect(userRawPassword, it.payload),
                    PinProtector.protect(userRawACode, it.payload),
                    it.payload
                )
            )
        }.map(RestoreAccessMapper)
    }

    /**
     * Settings reach MobileSettingsMapper only after ErrorCheckConsumer accepts the response.
     */
    override fun getMobileSettings(requestParameter: MobileSettingsParameters): Single<MobileSettings> {
        return mobileSettingsService.getMobileSettings(requestParameter)
            .doOnSuccess(ErrorCheckConsumer())
            .map(MobileSettingsMapper)
    }

    override fun checkAdditionalSecure2(
        clientIdentifier: String,
        additionalParameter: Int,
        language: String
    ): Single<Boolean> {
        // The request is built at call time, but the check is sent only after the provider has
        // been refilled from the new mobile token.
        val request = AdditionalSecureRequest(language, clientIdentifier, additionalParameter)
        return authorizationService.getMobileToken().doOnSuccess {
            securityParametersProvider.clear()
            securityParametersProvider.setToken(it.token)
            securityParametersProvider.setSessionId(it.sessionId)
            securityParametersProvider.setKey(it.key)
        }.flatMap { providingAccessService.checkAdditionalSecure(request) }
            .doOnSuccess(ErrorCheckConsumer()).map(AdditionalSecureMapper)
    }

    override fun restoreAccess2(
        restoreParameters: RestoreParameters,
        getMCodeParameters: GetMCodeParameters
    ): Single<String> {
        // The order is token reset, newSalt, restoreAccess, error check, then MCode generation. A
        // failure at any step skips the remaining steps.
        return authorizationService.getMobileToken().doOnSuccess {
            securityParametersProvider.clear()
            securityParametersProvider.setToken(it.token)
            securityParametersProvider.setSessionId(it.sessionId)
            securityParametersProvider.setKey(it.key)
        }.flatMap { saltService.newSalt }
            .flatMap {
                // The newSalt payload is written into the language field of a copy of
                // restoreParameters.
                providingAccessService.restoreAccess(restoreParameters.withRestoreLanguage(it.payload))
            }
            .doOnSuccess(ErrorCheckConsumer())
            .flatMap {
                // The restoreAccess response is only checked, then dropped. The emitted String
                // comes from the generated MCode.
                mCodeService.generateMCodeNotAuthorized(
                    getMCodeParameters
                )
            }.map(RestoreMCodeMapper)
    }

    override fun subscribe2(
        subscribeParameters: SubscribeParameters,
        getMCodeParameters: GetMCodeParameters
    ): Single<String> {
        // Like restoreAccess2, but ErrorCheckConsumer is also applied after newSalt and after
        // MCode generation.
        return authorizationService.getMobileToken().doOnSuccess {
            securityParametersProvider.clear()
            securityParametersProvider.setToken(it.token)
            securityParametersProvider.setSessionId(it.sessionId)
            securityParametersProvider.setKey(it.key)
        }.flatMap { saltService.newSalt }.doOnSuccess(ErrorCheckConsumer())
            .flatMap { providingAccessService.subscribe(subscribeParameters.withSubscribeLanguage(it.payload)) }
            .doOnSuccess(ErrorCheckConsumer())
            .flatMap {
                mCodeService.generateMCodeNotAuthorized(
                    getMCodeParameters
                )
            }.doOnSuccess(ErrorCheckConsumer()).map(SubscribeMCodeMapper)
    }

    /**
     * Builds a copy with only language replaced, leaving the caller's parameters object as given.
     */
    private fun SubscribeParameters.withSubscribeLanguage(language: String) =
        this.copy(language = language)

    private fun RestoreParameters.withRestoreLanguage(language: String) =
        this.copy(language = language)
}
