/*
 * Flattens a sequence lazily: each source element passes through transformer, the result is turned
 * into an inner iterator, and the inner elements come out in order, with empty inner iterators
 * skipped. For inner lists [a], [] and [b, c], it yields a, b, c.
 */
package app.auth

class TransformingSequence<T, R, E>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iterator: (R) -> Iterator<E>
) : Sequence<E> {

    override fun iterator(): Iterator<E> {
        class TransformingIterator : Iterator<E> {
            private val iterator: Iterator<T> = sequence.iterator()
            private var itemIterator: Iterator<E>? = null

            // Moves on to the next non-empty item iterator; false once the source is exhausted
            fun advance(): Boolean {
                // An exhausted inner iterator is dropped here, so hasNext can be called repeatedly
                // without losing elements.
                val current = itemIterator
                if (current != null && !current.hasNext()) {
                    itemIterator = null
                }
                while (itemIterator == null) {
                    if (!iterator.hasNext()) {
                        return false
                    }
                    val element = iterator.next()
                    // The qualified call reaches the constructor's iterator function, which the
                    // inner iterator property shadows.
                    val nextItemIterator = this@TransformingSequence.iterator(transformer(element))
                    if (nextItemIterator.hasNext()) {
                        itemIterator = nextItemIterator
                        break
                    }
                }
                return true
            }

            override operator fun hasNext(): Boolean {
                return advance()
            }

            override operator fun next(): E {
                if (advance()) {
                    return itemIterator!!.next()
                }
                throw NoSuchElementException()
            }
        }
        return TransformingIterator()
    }
}
