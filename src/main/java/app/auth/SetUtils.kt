package app.auth

/** Returns an immutable set containing only the specified object [element]. */
fun <T> singleton(element: T): Set<T> = java.util.Collections.singleton(element)
