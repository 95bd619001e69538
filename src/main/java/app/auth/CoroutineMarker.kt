/*
 * Declares an empty internal interface visible only within this module.
 */
package app.auth

internal interface CoroutineMarker
