package app.auth

/**
 * The result keeps insertion order: this set's elements first, then the new ones. Duplicates are
 * kept once.
 */
fun <T> Set<T>.plusCollection(elements: Iterable<T>): Set<T> {
    // If we can retrieve the size of the resulting list,
    // use it to size the created set correctly.
    val result: MutableSet<T>
    val s = (elements as? Collection<*>)?.size
    if (s != null) {
        result = LinkedHashSet<T>(mapCapacity(this.size + s))
    } else {
        // When the size is unknown, room is reserved for twice this set's size.
        result = LinkedHashSet<T>(mapCapacity(this.size * 2))
    }

    result.addAll(this)
    result.addAll(elements)
    return result
}

fun <T> Set<T>.plusElement(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(this.size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
