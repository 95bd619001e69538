/*
 * Returns true when the string parses as a URL and converts to a URI. Any exception gives false.
 */
package app.auth

import java.net.URL

fun String.isValidUrl(): Boolean = try {
    URL(this).toURI()
    true
} catch (exception: Exception) {
    false
}
