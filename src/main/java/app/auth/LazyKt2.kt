/*
 * Wraps an already computed receiver value as a Lazy that needs no initializer.
 */
package app.auth

public inline fun <T> T.initializedLazy(): kotlin.Lazy<T> =
      kotlin.lazyOf(this)
