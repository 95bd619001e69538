/*
 * Unwraps MobileSettings from the payload of a PriorResponse.
 */
package app.auth

import io.reactivex.functions.Function

object MobileSettingsMapper : Function<PriorResponse<MobileSettings>, MobileSettings> {
    override fun apply(it: PriorResponse<MobileSettings>) = it.payload
}
