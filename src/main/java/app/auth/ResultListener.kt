/*
 * Fun interface that lets a lambda handle test-user selection through onResult.
 */
package app.auth

fun interface ResultListener : TestUserListener {
    fun onResult(result: TestUser)

    override fun onTestUserSelected(testUser: TestUser) = onResult(testUser)
}
