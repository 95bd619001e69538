/*
 * Returns the generated subscribe MCode String from the response payload.
 */
package app.auth

import io.reactivex.functions.Function

object SubscribeMCodeMapper : Function<PriorResponse<String>, String> {
    override fun apply(it: PriorResponse<String>) = it.payload
}
