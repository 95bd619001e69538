/*
 * Suppresses visibility checks to reach the internal kotlin.Result.Failure, so failures can be
 * built and rethrown from untyped values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

public fun createFailure(exception: Throwable): Any =
    kotlin.Result.Failure(exception)

public fun throwOnFailure(value: Any?) {
    if (value is kotlin.Result.Failure) throw value.exception
}
