/*
 * An open class with no members or state, so other classes can extend it.
 */
package app.auth

open class EmptyMarker3
