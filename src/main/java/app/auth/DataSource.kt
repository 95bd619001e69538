/*
 * Looks up PersonalManagerInfo by a string key, returned as an ApiCall wrapping the response.
 */
package app.auth

interface DataSource {
    fun fetchByKey(key: String): ApiCall<ApiResponse<PersonalManagerInfo>>
}
