/*
 * Retrofit calls that change account credentials, each posting a string map for a Boolean result.
 */
package by.welvanix.data.gateway.user.account

import app.auth.ApiResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface UserAccountDataApi {
    @POST("AdminLocal/UserChangeLogin")
    fun changeAccountLogin(@Body body: HashMap<String, String>): Single<ApiResponse<Boolean>>

    /**
     * A leading slash makes Retrofit resolve this path from the host root, ignoring any base URL
     * path.
     */
    @POST("/UserChangePwd")
    fun changeAccountPassword(@Body body: HashMap<String, String>): Single<ApiResponse<Boolean>>

    @POST("/UserChangeACode")
    fun changeAccountACode(@Body body: HashMap<String, String>): Single<ApiResponse<Boolean>>
}
