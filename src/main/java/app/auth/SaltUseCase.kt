package app.auth

/** The salt calls of the login as a use case; the request tester holds one but asks it nothing. */
interface SaltUseCase
