/*
 * Wraps an iterator so that each element it yields is paired with its zero-based position.
 */
package app.auth

class IndexedIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0

    override fun next(): IndexedValue<T> {
        // The post-increment means the first call yields 0; an Int that wraps to a negative value
        // signals index overflow.
        val currentIndex = index++
        if (currentIndex < 0) {
            throwIndexOverflow()
        }
        return IndexedValue(currentIndex, iterator.next())
    }

    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }
}
