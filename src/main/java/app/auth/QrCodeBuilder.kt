package app.auth

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws a text as a QR code image, black on white. Without [withSize] the image has the code's own
 * size (one pixel per module).
 */
class QrCodeBuilder private constructor(private val content: String) {

    private var width = 0
    private var height = 0

    /** Size of the image in pixels; the code is scaled up to fit it and centred. */
    fun withSize(width: Int, height: Int): QrCodeBuilder {
        this.width = width
        this.height = height
        return this
    }

    fun bitmap(): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val w = matrix.width
        val h = matrix.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                pixels[y * w + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    companion object {
        @JvmStatic
        fun from(content: String): QrCodeBuilder = QrCodeBuilder(content)
    }
}
