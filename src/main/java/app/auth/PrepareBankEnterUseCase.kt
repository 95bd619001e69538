package app.auth

import io.reactivex.Single

/**
 * Prepares entering the bank at app start: loads the server's mobile settings.
 */
interface PrepareBankEnterUseCase {

    fun getMobileSettings(params: MobileSettingsParams): Single<MobileSettings>
}
