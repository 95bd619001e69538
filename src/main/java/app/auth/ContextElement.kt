/*
 * Base coroutine context element whose key is fixed at construction.
 */
package app.auth

import kotlin.coroutines.CoroutineContext

public abstract class ContextElement(
    public override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element
