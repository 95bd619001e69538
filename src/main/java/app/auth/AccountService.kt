package app.auth

import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * What the access code change needs locally: the confirmation type in use, and keeping the new
 * access code for the fast confirmation when one is set.
 */
interface AccountService {

    /** Keeps the new (encrypted) access code for the fast confirmation. */
    fun changeAcode(acode: String): Completable

    /** The confirmation type in use (0 none, 1 smart code, 2 graphic key, 3 fingerprint); empty when none was saved. */
    fun getStoredAcodeState(): Maybe<Int>
}
