/*
 * Declares an abstract redirect base that adds CoroutineMarker to BaseRedirect.
 */
package app.auth

abstract class BaseCardRedirect : BaseRedirect(), CoroutineMarker
