package app.auth

/** The request data of the access service's token and code requests ([MobileService]); no field of it is read. */
class RequestMetadata
