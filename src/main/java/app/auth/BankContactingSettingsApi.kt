package app.auth

import io.reactivex.Single

/** The bank's calls of the contacting settings. */
interface BankContactingSettingsApi {

    fun getSettings(clientRegNum: String, userSession: String): Single<List<ContactingSection>>

    fun saveSettings(clientRegNum: String, userSession: String, items: List<ContactingSetting>): Single<Boolean>
}
