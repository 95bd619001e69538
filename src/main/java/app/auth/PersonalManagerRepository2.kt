/*
 * Fetches personal manager info by session key, checks the response error code through
 * SessionCodeChecker on success, then maps the result to PersonalManager.
 */
package app.auth

class PersonalManagerRepository2(private val personalManagerInfoService: DataSource) : PersonalManagerRepository {

    override fun getPersonalManagerInfo(userSession: String): ApiCall<PersonalManager> {
        return personalManagerInfoService.fetchByKey(userSession)
                .doOnSuccess(SessionCodeChecker)
                .map(PersonalManagerInfoMapper())
    }
}
