package app.auth

import by.welvanix.data.gateway.manager.personal.PersonalManagerInfoApi
import by.welvanix.domain.ErrorCheckConsumer
import io.reactivex.Single

/**
 * The signed-in client's personal manager (CrmRequests/GetPersonalManagerInfo); an answer the bank marks as failed
 * comes as an error with the bank's message.
 */
class PersonalManagerInfoUseCase(
    connectionParametersProvider: ConnectionParametersProvider,
    tokenStorage: TokenStorage
) {

    private val api = ApiFactory.createRetrofit(connectionParametersProvider, tokenStorage)
        .create(PersonalManagerInfoApi::class.java)

    fun getInfo(userSession: String): Single<PersonalManagerInfo> =
        api.getPersonalManagerInfo(hashMapOf("userSession" to userSession))
            .doOnSuccess(ErrorCheckConsumer())
            .map { it.payload }
}
