/*
 * Returns the generated restore MCode String from the response payload.
 */
package app.auth

import io.reactivex.functions.Function

object RestoreMCodeMapper : Function<PriorResponse<String>, String> {
    override fun apply(it: PriorResponse<String>) = it.payload
}
