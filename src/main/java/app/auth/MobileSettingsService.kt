package app.auth

import io.reactivex.Single

/**
 * Loads the settings the server hands the app at start (MobileSettings/GetSettings), in the response envelope.
 */
interface MobileSettingsService {
    fun getMobileSettings(request: MobileSettingsParameters): Single<PriorResponse<MobileSettings>>
}
