/*
 * Returns the COROUTINE_SUSPENDED marker, the value a suspending function returns when it
 * suspends.
 */
package app.auth

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

public fun getCoroutineSuspended(): Any {
    return COROUTINE_SUSPENDED
}
