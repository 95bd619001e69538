/*
 * Holds shared marker and boolean singletons, plus helpers that box a ConfigProvider in a
 * ScreenStateHolder and take its state back out; any other value passes through both helpers
 * unchanged.
 */
package app.auth

internal val sealedMarker = CurrencySymbol("SEALED")

fun getSealed() = sealedMarker

val falseValue = BooleanHolder(false)

fun getFalse() = falseValue

val trueValue = BooleanHolder(true)

fun getTrue() = trueValue

@Suppress("NOTHING_TO_INLINE")
inline fun wrap(value: Any?): Any? = if (value is ConfigProvider) ScreenStateHolder(value) else value

@Suppress("NOTHING_TO_INLINE")
inline fun wrapSafely(value: Any?): Any? = wrap(value)

@Suppress("NOTHING_TO_INLINE")
inline fun unwrap(value: Any?): Any? = (value as? ScreenStateHolder)?.state ?: value
