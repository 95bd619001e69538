/*
 * Implements ContactingSettingsGateway by passing reads and saves of contacting settings straight
 * to a Retrofit-built ContactingSettingsApi.
 */
package app.auth

import by.welvanix.data.gateway.settings.contacting.ContactingSettingsApi

class ContactingSettingsRepository(
  connectionParametersProvider: ConnectionParametersProvider,
  securityParametersProvider: SecurityParametersProvider,
) : ContactingSettingsGateway {
  /**
   * Built once, when the repository is constructed, from the two providers; both gateway methods
   * return this proxy's calls unchanged.
   */
  val api: ContactingSettingsApi = ApiClientFactory.instance
    .createRetrofit(connectionParametersProvider, securityParametersProvider)
    .create(ContactingSettingsApi::class.java)

  override fun getContactingSettings(request: GetContactingSettingsParameter): ApiCall<BaseResponse<ContactingSettingsBean>> =
    api.getContactingSettings(request)

  override fun saveContactingSettings(request: SaveContactingSettingsParameter): ApiCall<BaseResponse<Boolean>> = api.saveContactingSettings(request)
}
