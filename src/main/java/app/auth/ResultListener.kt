package app.auth

/**
 * Single-method interface, so a lambda can be passed where one is expected.
 */
fun interface ResultListener {
    fun onResult(result: TestUser)
}
