/*
 * Passes both calls straight to the bank API with the same arguments, adding no mapping, caching
 * or retry. Results and errors reach the caller exactly as the API emits them.
 */
package app.auth

import io.reactivex.Single

/** Loads and saves the client's contacting settings through the bank's API. */
class BankContactingSettingsUseCaseImpl(
    private val bankContactingSettingsApi: BankContactingSettingsApi
) : BankContactingSettingsUseCase {

    override fun getSettings(clientRegNum: String, userSession: String): Single<List<BankContactingSetting>> =
        bankContactingSettingsApi.getSettings(clientRegNum, userSession)

    override fun saveSettings(
        clientRegNum: String,
        userSession: String,
        changedSettingsItems: List<BankContactingSettingChange>
    ): Single<Boolean> = bankContactingSettingsApi.saveSettings(clientRegNum, userSession, changedSettingsItems)
}
