package common

/**
 * Result of a use case: Left holds the failure, Right the value.
 */
abstract class Either<out L, out R>(private val value: Any?, private val isRight: Boolean) {

    class Left<out L>(a: L) : Either<L, Nothing>(a, false)

    class Right<out R>(b: R) : Either<Nothing, R>(b, true)

    @Suppress("UNCHECKED_CAST")
    fun <T> fold(fnL: (L) -> T, fnR: (R) -> T): T = if (isRight) fnR(value as R) else fnL(value as L)
}
