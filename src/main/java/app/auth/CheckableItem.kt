package app.auth

/**
 * A named entry whose checked state the user can switch; the id ties it back to its source
 * record.
 */
class CheckableItem<T>(val id: T, val name: String, var checked: Boolean)
