/*
 * Two bitmap helpers that each draw into a new bitmap and leave the source unchanged. One masks
 * the source into a rounded rectangle. The other scales it to cover a target size and trims what
 * overflows.
 */
package app.auth

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

object BitmapTransforms {

    /**
     * The output is cleared to transparent and a rounded rectangle with corner radius pixels on
     * both axes is filled. SRC_IN then keeps source pixels only inside that shape, scaled by its
     * alpha, so the corners stay transparent.
     */
    fun roundedCorners(bitmap: Bitmap, pixels: Int, borderColor: Int): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        val roundPx = pixels.toFloat()

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = borderColor
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

    /**
     * The larger ratio is used so the scaled image covers the whole target; the overflow lies
     * outside the canvas and is clipped. For example, a 200x100 source with a 100x100 target gives
     * scale 1.0, dx -50 and dy 0, which crops 50 px from each side.
     */
    fun centerCrop(source: Bitmap, targetHeight: Int, targetWidth: Int): Bitmap {
        val width = source.width
        val height = source.height
        val dx: Float
        val dy: Float
        val maxScale = Math.max(
            targetWidth.toFloat() / width.toFloat(),
            targetHeight.toFloat() / height.toFloat()
        )
        val scaleWidth = width.toFloat() * maxScale
        val scaleHeight = maxScale * height.toFloat()
        dx = (targetWidth - scaleWidth) / 2
        dy = (targetHeight - scaleHeight) / 2

        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, source.config)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(
            source, null,
            RectF(dx, dy, scaleWidth + dx, scaleHeight + dy),
            null
        )
        return bitmap
    }

}
