/*
 * Exposes positive infinity as a named constant on a singleton object.
 */
package app.auth

public object DoubleConstants {
    public val POSITIVE_INFINITY: Double = Double.POSITIVE_INFINITY
}
