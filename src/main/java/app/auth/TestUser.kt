package app.auth

import java.io.Serializable

/**
 * A user of the test bank that the login screen can fill in from the test user list.
 */
data class TestUser(
    val userName: String,
    val cardnumber: String,
    val login: String,
    val password: String = ""
) : Serializable {
    /** The name shown in the list. */
    val name: String get() = userName
}
