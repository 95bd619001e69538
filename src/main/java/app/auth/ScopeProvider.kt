package app.auth

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.scope.lifecycleScope
import org.koin.core.scope.Scope

/**
 * Gives a screen its Koin scope: the scope named after the screen's class, closed with its lifecycle.
 */
object ScopeProvider {

    @JvmStatic
    fun currentScope(owner: LifecycleOwner): Scope = owner.lifecycleScope
}
