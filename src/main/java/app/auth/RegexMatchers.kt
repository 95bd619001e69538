/*
 * Turns a Matcher into a SearchMatches result only when the whole input matches, and returns null
 * otherwise; match is an alias.
 */
package app.auth

import java.util.regex.Matcher

object RegexMatchers {
    @JvmStatic
    fun matchOrNull(matcher: Matcher, sequence: CharSequence): SearchMatches? {
        return if (!matcher.matches()) null else SearchMatchesImpl(matcher, sequence)
    }

    @JvmStatic
    fun match(matcher: Matcher, sequence: CharSequence): SearchMatches? {
        return matchOrNull(matcher, sequence)
    }
}
