/*
 * Reads the card number and expiry date of a contactless EMV card over ISO-DEP. processIntent
 * opens the tag and calls readCard, which selects the payment directory and then each listed
 * application. For each application it looks for card data in the selection answer, then in the
 * GET PROCESSING OPTIONS answer, then in the records that answer points at, and stops at the first
 * find. transceive keeps only answers whose status is 90 00, and Tlv finds tags inside nested
 * templates. card changes only when a read succeeds.
 */
package app.auth

import android.app.Activity
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import by.st.priormobile.utils.nfc.Card
import java.io.IOException

/**
 * Reads a contactless (EMV) bank card from the tag an NFC intent delivers: selects the card's payment
 * application, asks it for its records and finds the card number and expiry date in them.
 */
class NfcCardBridge(private val activity: Activity) {

    /** The card read by the last successful [processIntent]. */
    lateinit var card: Card
        private set

    /** @return true when the intent held a card whose number and expiry date were read */
    fun processIntent(intent: Intent): Boolean {
        @Suppress("DEPRECATION")
        val tag: Tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG) ?: return false
        // IsoDep.get returns null for a tag without ISO-DEP, so such a tag is refused before
        // anything is sent.
        val isoDep = IsoDep.get(tag) ?: return false
        return try {
            isoDep.connect()
            isoDep.timeout = TIMEOUT_MS
            val read = readCard(isoDep)
            // After a failed read the previous card stays; reading card before any successful read
            // throws UninitializedPropertyAccessException.
            if (read != null) card = read
            read != null
        } catch (e: IOException) {
            // A card taken away mid-read raises TagLostException, an IOException, and ends here.
            ErrorLogger.log(e)
            false
        } finally {
            // The tag is closed on every path; a failure to close does not change the result.
            try {
                isoDep.close()
            } catch (ignored: IOException) {
            }
        }
    }

    private fun readCard(isoDep: IsoDep): Card? {
        // The directory answer lists one application identifier (tag 4F) per payment application.
        val ppse = transceive(isoDep, select("2PAY.SYS.DDF01".toByteArray())) ?: return null
        val aids = Tlv.findAll(ppse, 0x4F)
        for (aid in aids) {
            val fci = transceive(isoDep, select(aid)) ?: continue
            // An application whose selection or processing options fail is skipped in favour of
            // the next one.
            findCard(fci)?.let { return it }
            val gpo = transceive(isoDep, getProcessingOptions(Tlv.find(fci, 0x9F38))) ?: continue
            findCard(gpo)?.let { return it }
            for (record in readRecords(isoDep, gpo)) {
                findCard(record)?.let { return it }
            }
        }
        return null
    }

    /** The records the application file locator (tag 94, or the format 1 answer) points at. */
    private fun readRecords(isoDep: IsoDep, gpo: ByteArray): List<ByteArray> {
        // A format 2 answer holds the locator in tag 94; a format 1 answer (tag 80) starts with
        // two bytes of AIP, which are dropped.
        val afl = Tlv.find(gpo, 0x94) ?: Tlv.find(gpo, 0x80)?.let { if (it.size > 2) it.copyOfRange(2, it.size) else null }
            ?: return emptyList()
        val records = ArrayList<ByteArray>()
        var i = 0
        // Each 4-byte entry is SFI in the high five bits, then first record and last record; the
        // fourth byte is not used. Entry 08 01 03 00 reads records 1 to 3 of SFI 1.
        while (i + 3 < afl.size) {
            val sfi = (afl[i].toInt() and 0xFF) shr 3
            val first = afl[i + 1].toInt() and 0xFF
            val last = afl[i + 2].toInt() and 0xFF
            for (number in first..last) {
                // READ RECORD: P1 is the record number; P2 is the SFI shifted left by 3, plus 4 to
                // mark P1 as a record number (SFI 1 gives 0x0C).
                val command = byteArrayOf(0x00, 0xB2.toByte(), number.toByte(), ((sfi shl 3) or 4).toByte(), 0x00)
                transceive(isoDep, command)?.let { records.add(it) }
            }
            i += 4
        }
        return records
    }

    /** Number and expiry from the track 2 data (tag 57), or from tags 5A and 5F24. */
    private fun findCard(data: ByteArray): Card? {
        Tlv.find(data, 0x57)?.let { track2 ->
            val text = hex(track2)
            // Track 2 is the PAN, a D separator, then YYMM; "4111111111111111D2512…" gives
            // separator 16, year 25, month 12.
            val separator = text.indexOf('D')
            if (separator in 12..19 && text.length >= separator + 5) {
                val yy = text.substring(separator + 1, separator + 3).toIntOrNull()
                val mm = text.substring(separator + 3, separator + 5).toIntOrNull()
                if (yy != null && mm != null) return Card(text.substring(0, separator), mm, yy)
            }
        }
        // The PAN is padded with F nibbles to whole bytes, so the trailing Fs are cut.
        val pan = Tlv.find(data, 0x5A)?.let { hex(it).trimEnd('F') } ?: return null
        // Tag 5F24 is YYMMDD; only the first four digits are used.
        val expiry = Tlv.find(data, 0x5F24)?.let { hex(it) } ?: return null
        if (expiry.length < 4) return null
        val yy = expiry.substring(0, 2).toIntOrNull() ?: return null
        val mm = expiry.substring(2, 4).toIntOrNull() ?: return null
        return Card(pan, mm, yy)
    }

    private fun transceive(isoDep: IsoDep, command: ByteArray): ByteArray? {
        val answer = isoDep.transceive(command)
        if (answer.size < 2) return null
        val sw1 = answer[answer.size - 2].toInt() and 0xFF
        val sw2 = answer[answer.size - 1].toInt() and 0xFF
        // The two status bytes are removed from an accepted answer.
        return if (sw1 == 0x90 && sw2 == 0x00) answer.copyOf(answer.size - 2) else null
    }

    /**
     * SELECT by name: header 00 A4 04 00, then the name length, the name and Le 00.
     */
    private fun select(name: ByteArray): ByteArray =
        byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, name.size.toByte()) + name + byteArrayOf(0x00)

    /**
     * GET PROCESSING OPTIONS with the data the card's PDOL asks for, filled with zeros except the
     * terminal country (Belarus, 0112) and currency (BYN, 0933) where asked.
     */
    private fun getProcessingOptions(pdol: ByteArray?): ByteArray {
        val data = ArrayList<Byte>()
        if (pdol != null) {
            var i = 0
            while (i < pdol.size) {
                val tagStart = i
                if ((pdol[i].toInt() and 0x1F) == 0x1F) {
                    i++
                    while (i < pdol.size && (pdol[i].toInt() and 0x80) != 0) i++
                }
                i++
                if (i >= pdol.size) break
                val tag = Tlv.tagValue(pdol, tagStart, i)
                val length = pdol[i].toInt() and 0xFF
                i++
                val value = ByteArray(length)
                when (tag) {
                    0x9F1A -> if (length == 2) { value[0] = 0x01; value[1] = 0x12 }
                    0x5F2A -> if (length == 2) { value[0] = 0x09; value[1] = 0x33 }
                    0x9F66 -> if (length == 4) value[0] = 0x36
                }
                data.addAll(value.toList())
            }
        }
        // The data goes inside tag 83; with no PDOL the command is 80 A8 00 00 02 83 00 00.
        val field = byteArrayOf(0x83.toByte(), data.size.toByte()) + data.toByteArray()
        return byteArrayOf(0x80.toByte(), 0xA8.toByte(), 0x00, 0x00, field.size.toByte()) + field + byteArrayOf(0x00)
    }

    /**
     * Upper-case hex is needed so the 'D' and 'F' checks in findCard match.
     */
    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it.toInt() and 0xFF) }

    /** BER-TLV search through the nested templates of a card's answer. */
    private object Tlv {

        fun find(data: ByteArray, tag: Int): ByteArray? = findAll(data, tag).firstOrNull()

        fun findAll(data: ByteArray, tag: Int): List<ByteArray> {
            val found = ArrayList<ByteArray>()
            collect(data, 0, data.size, tag, found)
            return found
        }

        fun tagValue(data: ByteArray, start: Int, end: Int): Int {
            var value = 0
            // The tag bytes are joined big-endian, so 9F 38 gives 0x9F38.
            for (i in start until end) value = (value shl 8) or (data[i].toInt() and 0xFF)
            return value
        }

        private fun collect(data: ByteArray, from: Int, to: Int, tag: Int, found: MutableList<ByteArray>) {
            var i = from
            while (i < to) {
                // Padding bytes 00 and FF between objects are skipped.
                if (data[i].toInt() == 0x00 || (data[i].toInt() and 0xFF) == 0xFF) { i++; continue }
                val tagStart = i
                // Bit 0x20 marks a template, and the search continues inside its value.
                val constructed = (data[i].toInt() and 0x20) != 0
                if ((data[i].toInt() and 0x1F) == 0x1F) {
                    i++
                    while (i < to && (data[i].toInt() and 0x80) != 0) i++
                }
                i++
                if (i >= to) return
                val current = tagValue(data, tagStart, i)
                var length = data[i].toInt() and 0xFF
                i++
                if ((length and 0x80) != 0) {
                    val count = length and 0x7F
                    length = 0
                    repeat(count) {
                        if (i < to) length = (length shl 8) or (data[i].toInt() and 0xFF)
                        i++
                    }
                }
                // An object that runs past its range ends the scan of this level, and the matches
                // found so far are kept.
                if (i + length > to) return
                // A matching template is both returned and searched inside.
                if (current == tag) found.add(data.copyOfRange(i, i + length))
                if (constructed) collect(data, i, i + length, tag, found)
                i += length
            }
        }
    }

    private companion object {
        const val TIMEOUT_MS = 5000
    }
}

