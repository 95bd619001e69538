/*
 * Maps the two contacting settings calls onto a Retrofit service built from the client and config.
 * Each response envelope becomes its payload, or an MBNetworkException carrying the server's code
 * and message.
 */
package app.auth

import by.st.mbank_utils.exceptions.MBNetworkException
import by.welvanix.data.gateway.settings.contacting.ContactingSettingsApi
import io.reactivex.Single

/**
 * The contacting settings calls over [ContactingSettingsApi]; a refused call ends in an
 * [MBNetworkException] with the server's code and message.
 */
class BankContactingSettingsApiImpl(client: ApiClient, config: ApiConfig) : BankContactingSettingsApi {

    /**
     * The Retrofit service is created on first use, so no service is built until a call is made.
     */
    private val api: ContactingSettingsApi by lazy { client.retrofit(config).create(ContactingSettingsApi::class.java) }

    /**
     * The emitted list is the itemBeans of the unwrapped payload.
     */
    override fun getSettings(clientRegNum: String, userSession: String): Single<List<ContactingSection>> =
        api.getContactingSettings(ContactingSettingsRequest(clientRegNum, userSession)).map { unwrap(it).itemBeans }

    override fun saveSettings(clientRegNum: String, userSession: String, items: List<ContactingSetting>): Single<Boolean> =
        api.saveContactingSettings(SaveContactingSettingsRequest(clientRegNum, userSession, items)).map { unwrap(it) }

    /**
     * Runs inside map, so a refused response does not emit. Instead the Single ends with the
     * thrown exception as its error.
     */
    private fun <T> unwrap(response: ApiResponse<T>): T {
        if (!response.isSuccess) throw MBNetworkException(response.code, response.message)
        return response.payload
    }
}
