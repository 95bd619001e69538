/*
 * Property delegate that stores one value and lets subclasses veto or react to each assignment.
 */
package app.auth

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private var value: T = initialValue

    open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        return true
    }

    // Hook for subclasses; does nothing by default.
    open fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    /**
     * Reads the old value first. If beforeChange returns false, the stored value stays and
     * afterChange is skipped; otherwise afterChange sees both the old and the new value.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }
}
