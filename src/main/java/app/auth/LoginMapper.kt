/*
 * Returns the login response's Boolean payload for Rx mapping.
 */
package app.auth

import io.reactivex.functions.Function

object LoginMapper : Function<PriorResponse<Boolean>, Boolean> {
    override fun apply(it: PriorResponse<Boolean>) = it.payload
}
