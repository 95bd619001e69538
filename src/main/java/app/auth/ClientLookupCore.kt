package app.auth

/** Base of the client lookup requests ([ClientLookupBase]); it holds nothing. */
open class ClientLookupCore
