/*
 * Exposes the Throwable that a continuation-related object carries.
 */
package app.auth

internal interface ErrorCarrier : ContinuationInterface {
    val error: Throwable
}
