/*
 * Immutable key, value and type triple with a flat string form.
 */
package app.auth

data class Entity(val key: String, val value: String, val type: String) {
    override fun toString(): String {
        return "Entity(key=" + key + ", value=" + value + ", type=" + type + ")"
    }
}
