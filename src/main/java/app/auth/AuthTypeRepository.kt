package app.auth

import io.reactivex.Completable
import io.reactivex.Maybe
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The fast authentication types the settings screens show and change: the login type (scope 0)
 * and the acode type, i.e. how operations are confirmed (scope 1). 0 means none, 1 smart code,
 * 2 graphic key, 3 fingerprint. The secrets of the types are written by the setup screens; the
 * acode kept for fast confirmation is written here.
 */
class AuthTypeRepository(private val credentialsProvider: UserCredentialsProvider) : AccountService {

    /** Empty when no login type was saved yet. */
    fun getLoginType(): Maybe<Int> = credentialsProvider.getLoginType()

    fun setLoginType(type: Int): Completable = credentialsProvider.setLoginAuthenticationType(type)

    /** Empty when no acode type was saved yet. */
    fun getAcodeType(): Maybe<Int> = credentialsProvider.getConfirmationAuthenticationType()

    fun setAcodeType(type: Int): Completable = credentialsProvider.setConfirmationAuthenticationType(type)

    /** Keeps the checked acode, which the fast confirmation sends in place of the typed one. */
    fun saveAcode(acode: String): Completable = credentialsProvider.saveAcode(acode)

    fun clearAcode(): Completable = credentialsProvider.clearAcode()

    override fun changeAcode(acode: String): Completable = saveAcode(acode)

    override fun getStoredAcodeState(): Maybe<Int> = getAcodeType()
}

/**
 * One repository over the shared credentials provider.
 */
val authTypeRepositoryModule = module {
    single { AuthTypeRepository(get()) } bind AccountService::class
}
