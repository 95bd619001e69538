/*
 * Builds a POST request for one client's special offer list and parses the reply envelope into its
 * payload, or null.
 */
package app.auth

import android.content.Context

import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean

import org.json.JSONException

abstract class SpecialOfferRequest(context: Context, clientRegNum: String) :
    BaseRequest<SpecialOfferBean>(context, buildRequest(clientRegNum)) {

    class SpecialOfferResponseType : TypeHolder<ResponseEnvelope<SpecialOfferBean>>()

    override fun parseResponse(response: HttpResponse?): SpecialOfferBean? = this.parseJsonResponse(response, SpecialOfferResponseType().getType())?.payload

    companion object {
        /**
         * Lives in the companion because it runs as a supertype constructor argument, before the
         * instance exists. A JSON error is logged, and the request is still built from the fields
         * already set.
         */
        private fun buildRequest(clientRegNum: String): HttpRequest {
            val requestBody = BaseRequest.newJsonBody()
            try {
                requestBody.put("clientRegNum", clientRegNum)
                requestBody.put("page", 1)
                requestBody.put("pageSize", 9999999)
            } catch (e: JSONException) {
                Logger.d(e)
            }
            return BaseRequest.getJSONPostRequestBuilder("CrmRequests/GetSpecialOfferList", requestBody.toString()).build()
        }
    }
}
