package app.auth

/**
 * Checks on a [Resource] result: a resource carrying an error is a failed load.
 */
object ResourceUtils {

    @JvmStatic
    fun hasError(resource: Resource<*>): Boolean = resource.error != null

    @JvmStatic
    fun isError(resource: Resource<*>): Boolean = hasError(resource)
}
