package app.auth

import android.util.Base64

/**
 * Base64 text coding without line breaks, as sent in request bodies.
 */
class Base64Coder {

    fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)

    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
