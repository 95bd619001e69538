/*
 * Overwrites byte or char arrays with zeros in place; null input is ignored.
 */
package app.auth

object ArrayZeroizer {

    fun wipeBytes(input: ByteArray?) {
        input?.fill(0)
    }

    fun wipeChars(input: CharArray?) {
        input?.fill(0.toChar())
    }

}
