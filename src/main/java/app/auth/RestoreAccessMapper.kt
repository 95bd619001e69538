/*
 * Returns the restore response's Boolean payload for Rx mapping.
 */
package app.auth

import io.reactivex.functions.Function

object RestoreAccessMapper : Function<PriorResponse<Boolean>, Boolean> {
    override fun apply(it: PriorResponse<Boolean>) = it.payload
}
