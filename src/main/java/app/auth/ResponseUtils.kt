package app.auth

/**
 * Checks on a use-case result ([Resource]): a result carrying an error means the server call failed.
 */
object ResponseUtils {

    @JvmStatic
    fun isServerError(response: Resource<*>): Boolean = response.error != null
}
