package app.auth

import common.KeyHolder
import java.security.Key
import java.security.KeyPair
import java.security.cert.Certificate

/**
 * An RSA key pair together with the self-signed certificate of its public key.
 */
class CertificateBundle(val keyPair: KeyPair, val certificate: Certificate) : KeyHolder {
    override fun encryptionKey(): Key = keyPair.public

    override fun decryptionKey(): Key = keyPair.private
}
