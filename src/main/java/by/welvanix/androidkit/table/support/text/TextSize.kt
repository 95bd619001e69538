package by.welvanix.androidkit.table.support.text

/**
 * Text size of a line in a built table or form, in sp.
 */
enum class TextSize(val sp: Float) {
    NORMAL(14f)
}
