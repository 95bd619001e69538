/*
 * Declares a nine-parameter function type with covariant result R.
 */
package app.auth

interface NineArgumentFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, out R> : Function<R> {
}
