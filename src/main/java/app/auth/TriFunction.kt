/*
 * Declares a three-argument apply that returns R, on top of Function<R>.
 */
package app.auth

interface TriFunction<P1, P2, P3, R> : Function<R> {

	fun apply(p1: P1, p2: P2, p3: P3): R

}
