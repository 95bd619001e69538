package app.auth

/**
 * Receives the test user picked in the test user list.
 */
fun interface TestUserListener {
    fun onTestUserSelected(testUser: TestUser)

    /**
     * A tap on a test user row; same as [onTestUserSelected].
     */
    fun onTestUserClick(testUser: TestUser) = onTestUserSelected(testUser)
}
