/*
 * Koin qualifier keyed by a class: value is the class's full name, computed once at construction.
 * Equality and hash use only the KClass, and toString prints the key as q:'name'.
 */
package app.auth

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

internal class ViewModelTypeKey(val type: KClass<*>) : Qualifier {
    override val value: String = type.getFullName()

    override fun toString(): String {
        return "q:'$value'"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ViewModelTypeKey) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

}
