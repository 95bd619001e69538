/*
 * An amount of time stored as a Double in storageUnit; subtraction and comparison work on the raw
 * value, and conversion to another TimeUnit goes through convertTimeUnit.
 */
package app.auth

import java.util.concurrent.TimeUnit

/**
 * An amount of time kept as a raw [Double] in [storageUnit].
 */
internal inline class ElapsedTime(val value: Double) : Comparable<ElapsedTime> {

    companion object {
        val ZERO: ElapsedTime = ElapsedTime(0.0)
    }

    val inMilliseconds: Double
        get() = toDouble(TimeUnit.MILLISECONDS)

    operator fun minus(other: ElapsedTime): ElapsedTime = ElapsedTime(value - other.value)

    fun toDouble(unit: TimeUnit): Double = convertTimeUnit(value, storageUnit, unit)

    override fun compareTo(other: ElapsedTime): Int = value.compareTo(other.value)
}
