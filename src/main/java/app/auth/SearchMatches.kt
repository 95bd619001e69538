/*
 * An interface exposing nullable names. Its holder getter wraps this in a new MatchHolder on every
 * read.
 */
package app.auth

interface SearchMatches {
	class MatchHolder(val match: SearchMatches)

	val names: List<String?>?
	val holder: MatchHolder
		get() = MatchHolder(this)
}
