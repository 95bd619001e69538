/*
 * Contract for code that sets up a given Koin scope.
 */
package app.auth

import org.koin.core.scope.Scope

interface ScopeInitializer {
    fun initialize(scope: Scope)
}
