/*
 * Retrofit endpoint that posts a free-form map and emits the target cards as an untyped list in an
 * ApiResponse.
 */
package by.welvanix.data.gateway.transfer

import app.auth.ApiResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface CardsForTransferApi {
    @POST("Cards/GetTargetCardsFromOrderList")
    fun getCardsForTransfer(@Body body: HashMap<String, Any>): Single<ApiResponse<List<Any>>>
}
