package common

/**
 * Result of a use case: Left holds the failure, Right the value.
 */
interface Either<out L, out R> {

    open class Left<out L>(val value: L) : Either<L, Nothing>

    open class Right<out R>(val value: R) : Either<Nothing, R>

    @Suppress("UNCHECKED_CAST")
    fun <T> fold(fnL: (L) -> T, fnR: (R) -> T): T = if (this is Right<*>) fnR((this as Right<*>).value as R) else fnL((this as Left<*>).value as L)
}
