/*
 * Declares an open request type that adds nothing to ClientLookupBase.
 */
package app.auth

internal open class EmptyRequest:ClientLookupBase()
