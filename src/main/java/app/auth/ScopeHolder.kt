/*
 * Pairs a Koin scope with an Instance produced once at construction, falling back to
 * emptyInstance() when there is no provider.
 */
package app.auth

import org.koin.core.scope.Scope

class ScopeHolder(koin: DiContainer, val scope: Scope, private val provider: ValueProducer<Instance>? = null) {
    val instance: Instance = provider?.produce() ?: emptyInstance()
}
