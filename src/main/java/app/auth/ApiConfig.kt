package app.auth

/** The connection setting (the bank server's address) an API client is built for. */
typealias ApiConfig = ConnectionParametersProvider
