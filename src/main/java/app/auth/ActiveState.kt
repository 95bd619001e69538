/*
 * Singleton state object whose printed form is the text Active.
 */
package app.auth

object ActiveState : CoroutineMarker {
    override fun toString(): String {
        return "Active"
    }
}
