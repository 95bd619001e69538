package app.auth

import android.content.Context

/**
 * Which scanner the card entry's scan button opens: true when the device can read the card by NFC
 * (the user then chooses NFC or camera), false for the camera alone.
 */
object ScanModeChecker {

    @JvmStatic
    fun get(context: Context?): Boolean = ScanCapability.isNfcAvailable(context)
}
