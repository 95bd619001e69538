/*
 * Returns the Boolean payload of a PriorResponse for mapping.
 */
package app.auth

import io.reactivex.functions.Function

object CheckMCodeMapper : Function<PriorResponse<Boolean>, Boolean> {
    override fun apply(it: PriorResponse<Boolean>) = it.payload
}
