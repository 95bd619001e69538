/*
 * Adapts a java.util.Enumeration to a Kotlin Iterator by forwarding hasNext to hasMoreElements and
 * next to nextElement.
 */
package app.auth

import java.util.Enumeration

fun <T> Enumeration<T>.iterator(): Iterator<T> =
  object : Iterator<T> {
    override fun hasNext(): Boolean = hasMoreElements()

    override fun next(): T = nextElement()
  }
