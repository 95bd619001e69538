package common

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.scope.lifecycleScope
import org.koin.core.scope.Scope

/**
 * The Koin scope of a screen: named after the screen's class and closed when its lifecycle ends.
 */
fun scopeOf(owner: LifecycleOwner): Scope = owner.lifecycleScope
