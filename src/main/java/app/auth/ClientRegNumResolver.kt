package app.auth

/**
 * Runs a client request that needs the client's registration number, passing the number in the form the
 * requests carry it (decimal text).
 */
object ClientRegNumResolver {

    /**
     * Calls [request] with the activity and the registration number; without a number (no active
     * session) nothing is requested.
     */
    @JvmStatic
    fun <A : BaseActivity2> withClientRegNum(activity: A, clientRegNum: Int?, request: (A, String) -> Unit) {
        clientRegNum ?: return
        request(activity, clientRegNum.toString())
    }
}
