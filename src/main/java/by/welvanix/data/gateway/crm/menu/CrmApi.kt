/*
 * Declares one Retrofit POST that sends a string map as the body and returns an untyped list, with
 * no ErrorMapping.
 */
package by.welvanix.data.gateway.crm.menu

import app.auth.ApiCall
import app.auth.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface CrmApi {

    @POST("CrmRequests/GetFormsMenuItems")
    fun getCrmMenuItems(
        @Body body: HashMap<String, String?>
    ): ApiCall<BaseResponse<List<Any?>?>?>
}
