/*
 * Both methods drop everything up to the first comma, Base64-decode the rest and decode it into a
 * bitmap. One returns that bitmap, and the other re-encodes it as JPEG at the given quality, which
 * Bitmap.compress reads as 0 to 100.
 */
package app.auth

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

internal class Base64ImageCodec {

    fun decodeBase64ToBitmap(data: String): Bitmap {
        // With no comma, indexOf gives -1, so the substring starts at 0 and the whole input is
        // decoded.
        val b64 = data.substring(data.indexOf(",") + 1)
        val imageBytes = b64.toByteArray()
        return BitmapFactory.decodeStream(
            ByteArrayInputStream(Base64.decode(imageBytes, Base64.DEFAULT))
        )
    }

    fun compressBase64ToJpeg(data: String, compressRate: Int): ByteArray {
        val base64Image = data.substring(data.indexOf(",") + 1)
        val imageBytes = base64Image.toByteArray()
        val image = BitmapFactory.decodeStream(
            ByteArrayInputStream(Base64.decode(imageBytes, Base64.DEFAULT))
        )
        val outputStream = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, compressRate, outputStream)
        return outputStream.toByteArray()
    }
}
