/*
 * Rejects a toIndex above size. A toIndex equal to size is accepted, and negative values are not
 * checked.
 */
package app.auth

fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
