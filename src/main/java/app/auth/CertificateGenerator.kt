/*
 * Creates a fresh 2048-bit RSA key pair and an X.509 certificate for its public key, signed with
 * the same pair's private key. The pair and the certificate are returned together as a
 * CertificateBundle. The certificate is built with the SpongyCastle builder, then re-parsed by the
 * JCA factory so callers get a standard Certificate.
 */
package app.auth

import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Security
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.Calendar
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo
import org.spongycastle.cert.X509CertificateHolder
import org.spongycastle.cert.X509v3CertificateBuilder
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder

class CertificateGenerator {

    /**
     * Runs on every construction; addProvider returns -1 and changes nothing when a provider of
     * that name is already installed.
     */
    init {
        Security.addProvider(BouncyCastleProvider())
    }

    fun generate(): CertificateBundle {
        return generateBundle()
    }

    fun generateKeyPair(): KeyPair {
        val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
        keyPairGenerator.initialize(2048)
        return keyPairGenerator.genKeyPair()
    }

    fun generateBundle(): CertificateBundle {
        val keyPair = generateKeyPair()
        return CertificateBundle(
            keyPair,
            createCertificate(keyPair)
        )
    }

    fun createCertificate(keyPair: KeyPair): Certificate {
        // The serial is the current epoch milliseconds, so it is positive. Validity starts one day
        // back, so a clock slightly behind still accepts it, and ends three years ahead. The
        // issuer name differs from the subject name, yet the signature comes from the subject's
        // own key.
        val serial = BigInteger.valueOf(System.currentTimeMillis())
        val issuer = X500Name("CN=SampleBank, O=SampleBank, C=Belarus")
        val subject = X500Name("CN=sample")
        val startCalendar = Calendar.getInstance()
        startCalendar.add(Calendar.DAY_OF_YEAR, -1)
        val endCalendar = Calendar.getInstance()
        endCalendar.add(Calendar.YEAR, 3)
        val startDate = startCalendar.time
        val endDate = endCalendar.time

        val signature = JcaContentSignerBuilder("SHA256withRSA").build(keyPair.private)

        val info = SubjectPublicKeyInfo.getInstance(keyPair.public.encoded)
        val generator = X509v3CertificateBuilder(
            issuer, serial, startDate, endDate, subject, info
        )
        val certHolder: X509CertificateHolder = generator.build(signature)

        val certFactory = CertificateFactory.getInstance("X.509")
        return certFactory.generateCertificate(certHolder.encoded.inputStream())
    }

}
