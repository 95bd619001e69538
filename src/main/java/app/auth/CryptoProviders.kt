package app.auth

import android.os.Build

/**
 * From Android 9 the platform's own provider is the one to ask for a cipher (naming a provider is
 * deprecated there); before it, [AesCipher] asks SpongyCastle ("SC") by name.
 */
fun shouldUseDefaultCryptoProvider(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
