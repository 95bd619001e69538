/*
 * A singleton object with no members, holding no state.
 */
package app.auth

object DefaultHolder
