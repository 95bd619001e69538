package app.auth

import java.util.NoSuchElementException

/** An iterator over an array. */
internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    /** The index of the next element to visit. */
    private var index = 0

    override fun hasNext() = index < array.size

    /**
     * On overrun the index is restored, so hasNext stays false and the error surfaces as
     * NoSuchElementException.
     */
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
