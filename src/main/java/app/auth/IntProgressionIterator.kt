/*
 * Iterates ints from first toward last by step and stops once it has returned last.
 */
package app.auth

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
  val finalElement = last
  var hasNext: Boolean = if (step > 0) first <= last else first >= last
  var next = if (hasNext) first else finalElement

  override fun hasNext(): Boolean = hasNext

  override fun nextInt(): Int {
    val value = next
    // Returning finalElement ends iteration: first=1, last=5, step=2 yields 1, 3, 5, and the next
    // call throws. An empty range starts next at last with hasNext false, so the first call throws
    // at once.
    if (value == finalElement) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    } else {
      next += step
    }
    return value
  }
}
