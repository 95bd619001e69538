/*
 * Reports monotonic elapsed milliseconds, not wall-clock time: 2_500_000_000 ns becomes 2500, so
 * only differences between readings are meaningful.
 */
package app.auth

internal object SystemNanoClock : TimeProvider() {
    override fun currentTimeMillis(): Long = System.nanoTime() / 1_000_000L
}
