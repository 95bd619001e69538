/*
 * Adds to Kotlin's Function type a getArity method that returns an Int.
 */
package app.auth

interface ArityFunction<R> : Function<R> {

    fun getArity(): Int
}
