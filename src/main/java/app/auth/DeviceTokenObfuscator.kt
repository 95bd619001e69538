package app.auth

import by.welvanix.androidkit.tools.security.crypto.KeyObfuscator
import by.welvanix.androidkit.tools.security.crypto.NativeDeviceTokenFactory

internal object DeviceTokenObfuscator {

    // The key is the first half of the reversed device token
    fun obfuscate(data: String): String {
        // Reverses the token array in place. With 32 bytes, the key is built from the first 16
        // bytes after reversal; an odd size drops the middle byte.
        val token = NativeDeviceTokenFactory().deviceToken.also { it.reverse() }
        return KeyObfuscator().obfuscate(
            data,
            String(token.take(token.size / 2).toByteArray())
        )
    }
}
