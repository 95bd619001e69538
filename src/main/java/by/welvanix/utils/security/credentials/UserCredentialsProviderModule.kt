/*
 * Registers one shared CredentialsProvider, built as UserCredentialsProvider from a Koin-resolved
 * dependency.
 */
package by.welvanix.utils.security.credentials

import app.auth.CredentialsProvider
import app.auth.UserCredentialsProvider
import org.koin.dsl.module

val userCredentialsProviderModule = module {
	single<CredentialsProvider> { UserCredentialsProvider(get()) }
}
