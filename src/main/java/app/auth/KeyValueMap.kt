/*
 * A map whose getValue takes a non-null key and gives a non-null value.
 */
package app.auth

interface KeyValueMap<K : Any, V : Any> : Map<K, V> {
    fun getValue(key: K): V
}
