package app.auth

/** The login the request is made for and the language of the answer's texts. */
class RequestContext(val login: String, val language: String)

/** RequestsUsers/SubscribeMCShort: a client who has no login yet asks for one with a Belarusian phone. */
class RegistrationRequest(
    val clientIdentifier: String,
    val login: String,
    val phoneNumber: String,
    val mobilePhone: String
)

typealias SubscribeRequest = RegistrationRequest

typealias SubscribeParameters = RegistrationRequest

/** RequestsUsers/RestoreAccessShort: a client restores access with a Belarusian phone and the product check. */
class RestoreAccessRequest(
    val clientIdentifier: String,
    val login: String,
    val phoneNumber: String,
    val mobilePhone: String,
    val productType: Int,
    val lastFourNumbers: String
)

typealias RestoreParameters = RestoreAccessRequest

/** RequestsUsers/GetAdditionalSecure: whether access restore of this client asks for the product check. */
class AdditionalSecureRequest(val series: String, val clientIdentifier: String, val language: String = "RUS")

/** RequestsUsers/SetLoginPwdACode: the login, password and access code (salted hashes) after the SMS code. */
class SetLoginPwdRequest(
    val login: String,
    val password: String,
    val aCode: String,
    val mCode: String,
    val salt: String
)

/** RequestsUsers/RequestSubscribeMCShort: registration without a Belarusian phone (no SMS code). */
class SubscribeMcRequest(
    val clientIdentifier: String,
    val login: String,
    val password: String,
    val aCode: String,
    val salt: String
)

/** RequestsUsers/RequestRestoreAccessShort: access restore without a Belarusian phone, with the product check. */
class RestoreAccessShortRequest(
    val clientIdentifier: String,
    val login: String,
    val productType: Int,
    val lastFourNumbers: String,
    val password: String,
    val aCode: String,
    val salt: String
)

/** GenMCodeBeforeAuth / TestMobileCodeBeforeAuth: the SMS code of a login not yet signed in. */
class MCodeRequest(val login: String, val language: String)

typealias McodeRequest = MCodeRequest

typealias GetMCodeParameters = MCodeRequest

/** Authorization/IsMCodeValidNoAuth: the SMS code typed for a login not yet signed in. */
class MCodeCheckRequest(val login: String, val mCode: String, val language: String)

typealias CheckMCodeRequest = MCodeCheckRequest

typealias McodeCheckRequest = MCodeCheckRequest

typealias CheckMCodeParameters = MCodeCheckRequest

/** RequestsUsers/FindClientByClientIdentifier2: how the person with this identification number registers. */
class FindClientRequest(val clientIdentifier: String)
