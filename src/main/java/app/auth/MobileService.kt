/*
 * Declares the backend calls behind the auth flows: token, login-code and recovery-code requests,
 * finishing access, registration and restore, code and extra-security checks, and mobile settings.
 * Each returns an ApiCall wrapping its result.
 */
package app.auth

interface MobileService {

    fun requestToken(request: RequestMetadata): ApiCall<String>

    /**
     * When callers omit the last argument, it defaults to "RUS". Overriding implementations
     * inherit this default and cannot declare their own.
     */
    fun completeAccessProvidingWithBelorussianNumber(
        phone: String,
        motpConfirm: String,
        securePhase: String,
        deviceToken: String,
        deviceName: String = "RUS"
    ): ApiCall<Boolean>

    fun completeRegistrationWithoutBelorussianNumber(
        accountPackId: Int,
        phone: String,
        motpConfirm: String,
        securePhase: String,
        cardToken: String = "RUS"
    ): ApiCall<Boolean>

    fun checkMCodeNotAuthorized(request: MCodeCheckRequest): ApiCall<Boolean>

    /**
     * clientNumber may be null, unlike the other identifiers here. email takes the same "RUS"
     * default when left out.
     */
    fun completeRestoreAccessWithoutBelorussianNumber(
        accountPackId: Int,
        phone: String,
        clientNumber: Int?,
        motpConfirm: String,
        securePhase: String,
        pinCode: String,
        email: String = "RUS"
    ): ApiCall<Boolean>

    fun checkAdditionalSecure(phoneNum: String, featureId: Int, additionalSecurePhone: String = "RUS"): ApiCall<Boolean>

    fun requestLoginCode(loginRequest: LoginRequest, request: RequestMetadata): ApiCall<String>

    fun requestRecoveryCode(subscribeRequest: SubscribeRequest, request: RequestMetadata): ApiCall<String>

    /**
     * Request mobile settings
     */
    fun getMobileSettings(request: MobileSettingsRequest): ApiCall<MobileSettings>
}
