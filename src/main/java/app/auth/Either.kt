package app.auth

/**
 * The use-case result under the names Success and Failure.
 */
abstract class Either<out L, out R>(value: Any?, isRight: Boolean) : common.Either<L, R>(value, isRight) {

    class Success<out R>(b: R) : Either<Nothing, R>(b, true)

    class Failure<out L>(a: L) : Either<L, Nothing>(a, false)
}
