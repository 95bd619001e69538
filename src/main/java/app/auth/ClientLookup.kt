/*
 * Declares one client lookup that may throw PriorApiException, returning a call for a string
 * response.
 */
package app.auth

import by.welvanix.data.response.PriorApiException

interface ClientLookup {
  @Throws(PriorApiException::class)
  fun fndClientByClientIdentifier(request: ClientIdentifierRequest): ApiCall<BaseResponse<String>>
}
