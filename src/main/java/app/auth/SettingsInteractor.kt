package app.auth

import io.reactivex.Completable
import io.reactivex.Maybe
import org.koin.dsl.module

/**
 * What the settings screen reads and changes of the user's credentials on this device: the
 * confirmation (acode) type, the login type and the saved password. Types: 0 none, 1 smart code,
 * 2 graphic key, 3 fingerprint.
 */
class SettingsInteractor(private val credentialsProvider: UserCredentialsProvider) {

    /** Empty when no confirmation type was saved yet. */
    fun getConfirmType(): Maybe<Int> = credentialsProvider.getConfirmationAuthenticationType()

    /** Empty when no login type was saved yet. */
    fun getLoginType(): Maybe<Int> = credentialsProvider.getLoginType()

    /** The login type as stored now; 0 (none) when no type was saved yet. */
    fun getCurrentLoginType(): Maybe<Int> = credentialsProvider.getLoginType().defaultIfEmpty(0)

    fun setLoginType(type: Int): Completable = credentialsProvider.setLoginAuthenticationType(type)

    /**
     * Keeps the login type together with the password of the running session, so that the next
     * login can use the saved password. Without a session password only the type is kept.
     */
    fun saveLoginType(type: Int): Completable =
        credentialsProvider.saveLoginType(type)
            .andThen(credentialsProvider.getCurrentPassword()
                .flatMapCompletable { credentialsProvider.savePassword(it) })

    /** Empty when no password is saved. */
    fun getSavedPassword(): Maybe<String> = credentialsProvider.getSavedPassword()

    fun clearPassword(): Completable = credentialsProvider.clearSavedPassword()
}

/**
 * The settings interactor over the shared credentials provider.
 */
val settingsInteractorModule = module {
    single { SettingsInteractor(get()) }
}
