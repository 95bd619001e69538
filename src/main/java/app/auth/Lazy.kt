/*
 * Read-only holder interface that exposes one value of type T.
 */
package app.auth

interface Lazy<T> {
    val value: T
}
