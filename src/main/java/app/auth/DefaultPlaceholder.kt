/*
 * Declares an empty class that has no members and no constructor parameters.
 */
package app.auth

class DefaultPlaceholder
