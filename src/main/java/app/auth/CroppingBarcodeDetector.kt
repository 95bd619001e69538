/*
 * Wraps another barcode detector so that it only scans a centred crop of each frame. detect gets
 * the crop from cropFrame, which treats the frame's grayscale bytes as NV21, compresses only the
 * crop rectangle to JPEG and decodes that back to a bitmap. It then passes a new Frame with the
 * original rotation to the delegate. isOperational simply forwards to the delegate.
 */
package app.auth

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.SparseArray
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import java.io.ByteArrayOutputStream

class CroppingBarcodeDetector(
    private val detectorDelegate: Detector<Barcode>,
    private val cropRatio: Double,
    private val square: Boolean
) : Detector<Barcode>() {

    override fun detect(frame: Frame): SparseArray<Barcode> {
        return detectorDelegate.detect(
            Frame.Builder().setBitmap(cropFrame(frame, cropRatio, square))
                .setRotation(frame.getMetadata().rotation).build()
        )
    }

    override fun isOperational(): Boolean {
        return detectorDelegate.isOperational()
    }

    fun cropFrame(frame: Frame, cropRatio: Double, square: Boolean): Bitmap {
        val metadata = frame.getMetadata()
        val width: Int = metadata.width
        val height: Int = metadata.height
        // Crop sizes are truncated toward zero, so 641 * 0.5 gives 320.
        var cropWidth: Int = (width.toDouble() * cropRatio).toInt()
        var cropHeight: Int = (height.toDouble() * cropRatio).toInt()
        // Square mode takes the smaller side: 640x480 at ratio 0.5 gives 320x240 and then 240x240.
        if (square) {
            cropWidth = kotlin.math.min(cropHeight, cropWidth)
            cropHeight = cropWidth
        }
        // The horizontal extent uses the cropped width and the vertical one the cropped height.
        val dx: Int = width / 2
        // Half extents: with 320x240 the rectangle is 320 wide and 240 tall around the
        // centre (320,240).
        val dx1: Int = cropWidth / 2
        val dy: Int = height / 2
        val dy1: Int = cropHeight / 2
        val yuvImage = YuvImage(
            frame.getGrayscaleImageData().array(),
            ImageFormat.NV21,
            width,
            height,
            null
        )
        val out = ByteArrayOutputStream()
        // Continuing the 640x480 square example at 0.5: dx is 320, dx1 is 120, dy is 240 and dy1
        // is 120, so the rectangle spans (200,120) to (440,360).
        val baWidth: Int = dx - dx1
        val baHeight: Int = dy - dy1
        val endX: Int = dx + dx1
        // Quality 100 keeps JPEG loss as low as the encoder allows before the bytes are decoded
        // again.
        yuvImage.compressToJpeg(Rect(baWidth, baHeight, endX, dy + dy1), 100, out)
        val jpegArray: ByteArray = out.toByteArray()
        return BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.size)
    }
}
