/*
 * Retrofit endpoints to remove, add and approve 3-D Secure for foreign cards. Each posts a
 * string-to-string map as the body and emits one ApiResponse.
 */
package by.welvanix.data.gateway.product.card.foreign

import app.auth.AddForeignCardResult
import app.auth.ApiResponse
import app.auth.Approve3dsResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ForeignCardApi {

    /**
     * Removal reports only a Boolean, with no result object.
     */
    @POST("Cards/RemoveCard")
    fun removeForeignCard(@Body body: HashMap<String, String>): Single<ApiResponse<Boolean>>

    @POST("Cards/ForeignCardAdd")
    fun addForeignCard(@Body body: HashMap<String, String>): Single<ApiResponse<AddForeignCardResult>>

    @POST("Cards/ForeignCardApprove3ds")
    fun approve3ds(@Body body: HashMap<String, String>): Single<ApiResponse<Approve3dsResult>>

}
