/*
 * Holds a suspend block for a scope that passes active = false to its base, and hands the block
 * off once when onStart runs.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

private class CoroutineBlockRunner(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) : CoroutineScopeBase(parentContext, active = false) {

    private var block : (suspend  CoroutineScope.() -> Unit)? = block

    override fun onStart() {
        // The block is nulled before it is handed off, so a second onStart fails with "Already
        // started" instead of running the block again.
        val stat = checkNotNull(this.block) { "Already started" }
        this.block = null
        stat.b(this, this)
    }
}
