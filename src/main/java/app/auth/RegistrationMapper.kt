/*
 * Returns the registration response's Boolean payload for Rx mapping.
 */
package app.auth

import io.reactivex.functions.Function

object RegistrationMapper : Function<PriorResponse<Boolean>, Boolean> {
    override fun apply(it: PriorResponse<Boolean>) = it.payload
}
