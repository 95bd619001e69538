/*
 * An open, empty subclass of ClientLookupCore that other classes may extend.
 */
package app.auth

open class ClientLookupBase : ClientLookupCore()
