package app.auth

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.scope.lifecycleScope
import org.koin.core.scope.Scope

/**
 * The Koin scope of a host screen, from which its fragments take their view models, so they share what the host's
 * scope keeps (the access steps' data holder).
 */
object z13 {
    @JvmStatic
    fun e(owner: LifecycleOwner): Scope = owner.lifecycleScope
}

/** Same as [z13]. */
object ViewModelProviders {
    @JvmStatic
    fun of(owner: LifecycleOwner): Scope = owner.lifecycleScope
}

/** Same as [z13]. */
object KoinScopeProvider {
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): Scope = owner.lifecycleScope
}
