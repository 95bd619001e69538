/*
 * Defaults forwards both toString and current() to the shared StateProvider object.
 */
package app.auth

interface Constants {

  object Defaults : Constants {

    private val state = StateProvider

    override fun toString() = state.toString()

    fun current(): State = state.current()
  }

  companion object
}
