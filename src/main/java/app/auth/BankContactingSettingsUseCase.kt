package app.auth

import io.reactivex.Single

/**
 * Loads the bank contacting settings of a client and saves the channels the client changed.
 */
interface BankContactingSettingsUseCase {

    /** Sections of the client's contacting settings. */
    fun getSettings(clientRegNum: String, userSession: String): Single<List<BankContactingSetting>>

    /** Sends only the changed channels; true when the bank accepted them. */
    fun saveSettings(
        clientRegNum: String,
        userSession: String,
        changedSettingsItems: List<BankContactingSettingChange>
    ): Single<Boolean>
}
