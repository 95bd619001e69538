/*
 * Two-argument function type; being a fun interface, lambdas convert to it directly.
 */
package app.auth

fun interface BinaryFunction<P1, P2, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
