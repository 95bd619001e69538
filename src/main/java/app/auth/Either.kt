package app.auth

/**
 * The use-case result under the names Success and Failure.
 */
interface Either<out L, out R> : common.Either<L, R> {

    class Success<out R>(b: R) : common.Either.Right<R>(b), Either<Nothing, R>

    class Failure<out L>(a: L) : common.Either.Left<L>(a), Either<L, Nothing>
}
