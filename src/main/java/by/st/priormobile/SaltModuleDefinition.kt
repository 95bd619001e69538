/*
 * Registers a Koin single-instance SaltProvider that is built as a DefaultSaltProvider from the
 * container's SaltGenerator and TokenStorage.
 */
package by.st.priormobile

import app.auth.SaltGenerator
import app.auth.SaltProvider
import app.auth.DefaultSaltProvider
import app.auth.TokenStorage

import org.koin.dsl.ModuleDeclaration

val SaltModuleDefinition: ModuleDeclaration = {
    // region Utils
    single<SaltProvider> {
        DefaultSaltProvider(get<SaltGenerator>(), get<TokenStorage>())
    }
    // endregion
}
