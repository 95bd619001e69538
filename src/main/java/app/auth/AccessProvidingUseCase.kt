package app.auth

import by.st.mbank_utils.exceptions.MBNetworkException
import by.welvanix.data.gateway.access.ProvidingAccessApi
import io.reactivex.Single

/**
 * The bank calls of registration and access restore (ProvidingAccessApi, MCodeRepository), for the steps' view models. A
 * response the bank marks as failed becomes an [MBNetworkException] with the bank's code and message. The password
 * and the access code leave the device only as hashes with a salt the bank gives for the new credentials.
 */
class AccessProvidingUseCase(
    connectionParametersProvider: ConnectionParametersProvider,
    tokenStorage: TokenStorage,
    private val prepareBankEnterUseCase: PrepareBankEnterUseCase,
    private val saltService: SaltService,
    private val dataHolder: AccessProvidingDataHolder
) {

    private val retrofit = ApiFactory.createRetrofit(connectionParametersProvider, tokenStorage)
    private val accessApi: ProvidingAccessApi = retrofit.create(ProvidingAccessApi::class.java)
    private val mCodeService: McodeService = MCodeRepository(connectionParametersProvider, tokenStorage)

    fun getMobileSettings(request: MobileSettingsParameters): Single<MobileSettings> =
        prepareBankEnterUseCase.getMobileSettings(request)

    fun checkAdditionalSecureEnabled(series: String, number: String): Single<Boolean> =
        accessApi.checkAdditionalSecure(AdditionalSecureRequest(series, number)).map { payload(it) ?: false }

    /** Asks for the login of a client with a Belarusian phone; the bank then sends the SMS code to that phone. */
    fun startRegistration(request: RegistrationRequest, context: RequestContext): Single<String> =
        accessApi.subscribe(request).map { payload(it); Unit }
            .flatMap { mCodeService.generateMCodeNotAuthorized(MCodeRequest(context.login, context.language)) }
            .map { payload(it) ?: "" }

    /** Asks to restore the access of a client with a Belarusian phone; the bank then sends the SMS code. */
    fun restoreAccess(request: RestoreAccessRequest, context: RequestContext): Single<String> =
        accessApi.restoreAccess(request).map { payload(it); Unit }
            .flatMap { mCodeService.generateMCodeNotAuthorized(MCodeRequest(context.login, context.language)) }
            .map { payload(it) ?: "" }

    fun checkMCodeNotAuthorized(request: MCodeCheckRequest): Single<Boolean> =
        mCodeService.checkMCodeNotAuthorized(request).map { payload(it) ?: false }

    fun getTestMCode(context: RequestContext): Single<String> =
        mCodeService.sendMCode(MCodeRequest(context.login, context.language)).map { payload(it) ?: "" }

    /** Sets the login, the password of the password step and the access code, confirmed by the SMS code. */
    fun confirmAccessCode(login: String, accessCode: String, accessCodeConfirmation: String, mCode: String): Single<Boolean> =
        newSalt().flatMap { salt ->
            accessApi.completeProvidingAccessWithBelorussianNumber(
                SetLoginPwdRequest(login, protect(dataHolder.getPassword(), salt), protect(accessCode, salt), mCode, salt)
            )
        }.map { payload(it) ?: false }

    /** Registration without a Belarusian phone: the login, password and access code are set at once. */
    fun createAccessCode(documentNumber: String, login: String, accessCode: String, accessCodeConfirmation: String): Single<Boolean> =
        newSalt().flatMap { salt ->
            accessApi.completeRegistrationWithoutBelorussianNumber(
                SubscribeMcRequest(documentNumber, login, protect(dataHolder.getPassword(), salt), protect(accessCode, salt), salt)
            )
        }.map { payload(it) ?: false }

    /** Access restore without a Belarusian phone: the product check goes with the new credentials. */
    fun createAccessCodeForRestore(
        documentNumber: String, login: String, productType: Int, lastFourNumbers: String,
        accessCode: String, accessCodeConfirmation: String
    ): Single<Boolean> =
        newSalt().flatMap { salt ->
            accessApi.completeRestoreAccessWithoutBelorussianNumber(
                RestoreAccessShortRequest(
                    documentNumber, login, productType, lastFourNumbers,
                    protect(dataHolder.getPassword(), salt), protect(accessCode, salt), salt
                )
            )
        }.map { payload(it) ?: false }

    private fun newSalt(): Single<String> = saltService.getNewSalt().map { response ->
        if (!response.isSuccess) {
            throw MBNetworkException(response.code, response.message)
        }
        response.payload
    }

    private fun protect(secret: String, salt: String): String = PinProtector.protect(secret, salt)
}

/** The response's payload; a missing response or one the bank marks as failed throws its code and message. */
fun <T> payload(response: BaseResponse<out T?>?): T? {
    if (response == null || !response.isSuccess) {
        throw MBNetworkException(response?.internalErrorCode ?: 0, response?.errorMessage)
    }
    return response.payload
}
