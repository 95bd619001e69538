/*
 * Koin qualifier keyed by a string, equal to any other ValueWrapper holding the same text.
 */
package app.auth

import org.koin.core.qualifier.Qualifier

internal class ValueWrapper(override val value: String) : Qualifier {
    override fun toString() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueWrapper) return false

        if (value != other.value) return false

        return true
    }

    /**
     * Matches equals, which looks only at value.
     */
    override fun hashCode(): Int {
        return value.hashCode()
    }
}
