package app.auth

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The name the fast-authentication screens use for [UserCredentialsProvider].
 */
typealias CredentialsProvider = UserCredentialsProvider

/**
 * The user's credentials on this device: the saved login and password, the login type, and the
 * secrets of the two fast authentication scopes (login and confirmation) with their types and
 * remaining attempts. The password of the running session is held in memory only.
 */
class UserCredentialsProvider(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("user_credentials", Context.MODE_PRIVATE)

    @Volatile
    private var sessionPassword: String? = null

    private fun string(key: String): Maybe<String> =
        Maybe.fromCallable<String> { preferences.getString(key, null) }

    private fun int(key: String): Maybe<Int> =
        Maybe.fromCallable<Int> { if (preferences.contains(key)) preferences.getInt(key, 0) else null }

    private fun put(key: String, value: String?): Completable =
        Completable.fromAction { preferences.edit().putString(key, value).commit() }

    private fun put(key: String, value: Int): Completable =
        Completable.fromAction { preferences.edit().putInt(key, value).commit() }

    private fun remove(vararg keys: String): Completable = Completable.fromAction {
        val editor = preferences.edit()
        keys.forEach { editor.remove(it) }
        editor.commit()
    }

    /** Empty when no login type was saved yet. */
    fun getLoginType(): Maybe<Int> = int(LOGIN_TYPE)

    fun saveLoginType(loginType: Int): Completable = put(LOGIN_TYPE, loginType)

    fun setLoginAuthenticationType(type: Int): Completable = saveLoginType(type)

    fun setConfirmationAuthenticationType(type: Int): Completable = put(CONFIRMATION_TYPE, type)

    fun getSavedLogin(): Maybe<String> = string(LOGIN)

    fun saveLogin(login: String): Completable = put(LOGIN, login)

    fun getSavedPassword(): Maybe<String> = string(PASSWORD)

    /** The saved password, for the login form. */
    fun loadPassword(): Maybe<String> = getSavedPassword()

    fun savePassword(password: String): Completable = put(PASSWORD, password)

    fun clearSavedPassword(): Completable = remove(PASSWORD)

    /** Keeps the password of the running session in memory. */
    fun setPassword(password: String): Completable = Completable.fromAction { sessionPassword = password }

    /** The password of the running session; empty when signed out. */
    fun getCurrentPassword(): Maybe<String> = Maybe.fromCallable<String> { sessionPassword }

    /** Forgets everything kept for the previous user. */
    fun clearCredentials(): Completable = Completable.fromAction {
        sessionPassword = null
        preferences.edit().clear().commit()
    }

    /** Drops the login secret and its attempts, so the next start asks for the password. */
    fun clearLoginData(): Completable = remove(LOGIN_SECRET, LOGIN_ATTEMPTS)

    fun getLoginSecret(): Maybe<String> = string(LOGIN_SECRET)

    fun getConfirmationSecret(): Maybe<String> = string(CONFIRMATION_SECRET)

    fun getLoginAttemptsCount(): Single<Int> = Single.fromCallable { preferences.getInt(LOGIN_ATTEMPTS, 0) }

    fun getConfirmationAttemptsCount(): Single<Int> =
        Single.fromCallable { preferences.getInt(CONFIRMATION_ATTEMPTS, 0) }

    fun setLoginAttemptsCount(count: Int): Completable = put(LOGIN_ATTEMPTS, count)

    fun setConfirmationAttemptsCount(count: Int): Completable = put(CONFIRMATION_ATTEMPTS, count)

    /** The secret of the login scope (smart code, graphic key or biometric key). */
    fun savePinCode(secret: String): Completable = put(LOGIN_SECRET, secret)

    fun bindPinCode(authenticationType: Int): Completable = setLoginAuthenticationType(authenticationType)

    fun updatePinCodeState(attempts: Int): Completable = setLoginAttemptsCount(attempts)

    /** The secret of the confirmation scope. */
    fun saveGraphicKey(secret: String): Completable = put(CONFIRMATION_SECRET, secret)

    fun bindGraphicKey(authenticationType: Int): Completable = setConfirmationAuthenticationType(authenticationType)

    fun updateGraphicKeyState(attempts: Int): Completable = setConfirmationAttemptsCount(attempts)

    private companion object {
        const val LOGIN = "login"
        const val PASSWORD = "password"
        const val LOGIN_TYPE = "loginType"
        const val LOGIN_SECRET = "loginSecret"
        const val LOGIN_ATTEMPTS = "loginAttempts"
        const val CONFIRMATION_TYPE = "confirmationType"
        const val CONFIRMATION_SECRET = "confirmationSecret"
        const val CONFIRMATION_ATTEMPTS = "confirmationAttempts"
        const val ACODE = "acode"
    }

    /** Empty when no confirmation (acode) type was saved yet. */
    fun getConfirmationAuthenticationType(): Maybe<Int> = int(CONFIRMATION_TYPE)

    /** The acode the fast confirmation sends once its secret matched. */
    fun saveAcode(acode: String): Completable = put(ACODE, acode)

    fun getAcode(): Maybe<String> = string(ACODE)

    fun clearAcode(): Completable = remove(ACODE)
}
