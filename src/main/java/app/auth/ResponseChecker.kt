package app.auth

/** Checks an API answer before it is used; it throws when the answer must not be used. */
interface ResponseChecker<T> {
    fun check(response: T)
}
