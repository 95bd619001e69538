/*
 * Holds a contact's name plus an optional phone number and photo Uri.
 */
package app.auth

import android.net.Uri

data class Contact(
    val name: String,
    val phoneNumber: String?,
    val photoUri: Uri?
)
