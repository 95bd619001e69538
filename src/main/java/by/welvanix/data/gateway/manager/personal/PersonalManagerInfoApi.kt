/*
 * Retrofit endpoint that posts a free-form map as the JSON body and emits the personal manager
 * info inside an ApiResponse.
 */
package by.welvanix.data.gateway.manager.personal

import app.auth.ApiResponse
import app.auth.PersonalManagerInfo
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PersonalManagerInfoApi {

    @POST("CrmRequests/GetPersonalManagerInfo")
    fun getPersonalManagerInfo(@Body body: HashMap<String, Any>): Single<ApiResponse<PersonalManagerInfo>>

}
