/*
 * Declares a class with no properties and no members.
 */
package app.auth

class Empty (
)
