/*
 * Abstract source of the current time; subclasses implement currentTimeMillis.
 */
package app.auth

abstract class TimeProvider {

    abstract fun currentTimeMillis(): Long
}
