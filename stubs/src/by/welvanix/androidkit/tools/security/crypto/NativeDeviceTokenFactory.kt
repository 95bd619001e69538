package by.welvanix.androidkit.tools.security.crypto

import android.content.Context
import app.auth.Base64Codec
import by.st.priormobile.PriorMobileApp
import java.security.SecureRandom

/**
 * Stand-in: the kit takes the device token from a native library that the tree lacks, and a
 * device's secret can't be had here. This one makes a random 32-byte token once per app install
 * and keeps it in the app's private preferences; each read gives a new copy of it.
 */
class NativeDeviceTokenFactory {

    val deviceToken: ByteArray
        get() = synchronized(NativeDeviceTokenFactory::class.java) {
            val preferences = PriorMobileApp.instance
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            val stored = preferences.getString(TOKEN_KEY, null)
            if (stored != null) {
                Base64Codec.decodeBase64(stored)
            } else {
                ByteArray(TOKEN_SIZE).also {
                    SecureRandom().nextBytes(it)
                    preferences.edit().putString(TOKEN_KEY, Base64Codec.encodeBase64(it)).commit()
                }
            }
        }

    private companion object {
        const val PREFERENCES_NAME = "device_token"
        const val TOKEN_KEY = "token"
        const val TOKEN_SIZE = 32
    }
}
