package app.auth

/** The body of a client lookup by its identifier ([ClientLookup]); no field of it is read. */
class ClientIdentifierRequest
