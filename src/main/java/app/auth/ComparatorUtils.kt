/*
 * Builds comparators that apply selectors in order and return the first non-zero result, with null
 * keys sorting before non-null ones.
 */
package app.auth

fun <T> compareBySelectors(first: T, second: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    for (fn in selectors) {
        val diff = compareNullable(fn.invoke(first), fn.invoke(second))
        if (diff != 0) {
            return diff
        }
    }

    return 0
}

fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {

    if (a === b) return 0

    if (a == null) return -1

    if (b == null) return 1

    // Both keys from one selector must be comparable to each other, or compareTo throws
    // ClassCastException.
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}



fun <T> comparatorBy(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    require(selectors.size > 0)
    return object : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareBySelectors(a, b, selectors)
        }
    }
}
