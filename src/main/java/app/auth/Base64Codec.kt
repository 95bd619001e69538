/*
 * Converts bytes to and from Base64 text with SpongyCastle's encoder. It also converts an Int to
 * and from four big-endian bytes through one shared ByteBuffer, so calls to bytesToInt and
 * intToBytes must not overlap.
 */
package app.auth

import java.nio.ByteBuffer
import org.spongycastle.util.encoders.Base64

object Base64Codec {

    private val intBuffer = ByteBuffer.allocate(Int.SIZE_BYTES)
    @Suppress("unused")
    private val longBuffer = ByteBuffer.allocate(Long.SIZE_BYTES)

    fun encodeBase64(bytes: ByteArray): String {
        val base64Bytes = Base64.encode(bytes)

        return String(base64Bytes)
    }

    fun bytesToInt(bytes: ByteArray): Int {
        intBuffer.clear()
        intBuffer.put(bytes)
        // Flip limits reading to the bytes just put, so exactly four are needed: fewer make the
        // Int read fail, and more overflow on put.
        intBuffer.flip()
        return intBuffer.int
    }

    fun decodeBase64(value: String): ByteArray {
        val bytes = value.toByteArray()
        return Base64.decode(bytes)
    }

    /**
     * Returns a copy of the buffer's backing array, so later calls leave earlier results intact.
     */
    fun intToBytes(value: Int): ByteArray {
        intBuffer.clear()
        intBuffer.putInt(value)
        return intBuffer.array().copyOf()
    }
}
