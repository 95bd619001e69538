/*
 * Unwraps a PriorResponse into its Boolean payload for Rx mapping.
 */
package app.auth

import io.reactivex.functions.Function

object AdditionalSecureMapper : Function<PriorResponse<Boolean>, Boolean> {
    override fun apply(it: PriorResponse<Boolean>) = it.payload
}
