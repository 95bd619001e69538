/*
 * Returns the String payload of a PriorResponse unchanged.
 */
package app.auth

import io.reactivex.functions.Function

object MCodeMapper : Function<PriorResponse<String>, String> {
    override fun apply(it: PriorResponse<String>) = it.payload
}
