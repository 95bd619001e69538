/*
 * Marks a five-parameter function type that returns R.
 */
package app.auth

interface FiveArgFunction<P1, P2, P3, P4, P5, R> : Function<R>
