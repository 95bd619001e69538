/*
 * Wraps SecuredStorage calls in deferred RxJava sources. Nothing touches storage until a
 * subscription, and each subscription repeats the call. No scheduler is set, so the work runs on
 * the subscribing thread, and exceptions thrown by storage reach subscribers as onError.
 */
package app.auth

import io.reactivex.Completable
import io.reactivex.Maybe

class SecuredStorageRx(private val securedStorage: SecuredStorage) {

    fun getInt(alias: String): Maybe<Int?> {
        // If storage returns null, Maybe.fromCallable completes empty instead of emitting, so
        // subscribers never receive a null value.
        return Maybe.fromCallable {
            securedStorage.getInt(alias)
        }
    }

    fun getString(alias: String): Maybe<String?> {
        return Maybe.fromCallable {
            securedStorage.getString(alias)
        }
    }

    fun putInt(alias: String, value: Int): Completable {
        // The write happens only on subscription. A returned Completable that is never subscribed
        // stores nothing.
        return Completable.fromAction {
            securedStorage.putInt(
                    alias = alias,
                    value = value)
        }
    }

    fun putString(alias: String, value: String): Completable {
        return Completable.fromAction {
            securedStorage.putString(
                    alias = alias,
                    value = value)
        }
    }

    fun removeAll() : Completable {
        return Completable.fromAction {
            securedStorage.removeAll()
        }
    }

    fun removeValue(alias: String): Completable {
        return Completable.fromAction {
            securedStorage.removeValue(alias)
        }
    }

}
