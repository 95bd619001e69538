package app.auth

/**
 * The use-case result of the applicant's data uploads.
 */
interface Outcome<out L, out R> : common.Either<L, R> {

    class Success<out R>(b: R) : common.Either.Right<R>(b), Outcome<Nothing, R>

    class Failure<out L>(a: L) : common.Either.Left<L>(a), Outcome<L, Nothing>
}
