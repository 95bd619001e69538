/*
 * Both functions take a clock mark before running the block and return the elapsed time via
 * toMockedMilliseconds. Being inline, a non-local return skips the measurement.
 */
package app.auth

inline fun measureTime(code: () -> Unit): Double {
    val startTime = Clock.markNow()

    code.invoke()

    return startTime.elapsedNow().toMockedMilliseconds()
}

inline fun <T> measureTimeWithResult(code: () -> T): Pair<T, Double> {
    val startTime = Clock.markNow()

    val result = code.invoke()

    return Pair(result, startTime.elapsedNow().toMockedMilliseconds())
}
