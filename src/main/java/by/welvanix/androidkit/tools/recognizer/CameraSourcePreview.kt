package by.welvanix.androidkit.tools.recognizer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import com.google.android.gms.vision.CameraSource
import app.auth.Logger
import java.io.IOException

class CameraSourcePreview(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    private val surfaceView: SurfaceView = SurfaceView(context)
    /**
     * Set while the surface exists; the camera starts only when this and surfaceReady are both
     * true.
     */
    private var startRequested: Boolean = false
    /**
     * Set when a new source arrives and cleared after starting, so each source is started at most
     * once.
     */
    private var surfaceReady: Boolean = false
    private var cameraSource: CameraSource? = null

    /**
     * Any orientation other than portrait, including undefined, is treated as landscape.
     */
    private val isPortraitMode: Boolean
        get() {
            val orientation = context.resources.configuration.orientation

            return when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> false
                Configuration.ORIENTATION_PORTRAIT -> true
                else -> false
            }
        }

    init {
        surfaceView.holder.addCallback(SurfaceCallback())
        addView(surfaceView)
    }

    @Throws(IOException::class)
    fun setCameraSource(cameraSource: CameraSource?) {
        if (cameraSource != null) {
            this.cameraSource = cameraSource
            this.surfaceReady = true
            startCamera()
        } else {
            stopCamera()
        }
    }

    @SuppressLint("MissingPermission")
    @Throws(IOException::class)
    private fun startCamera() {
        val source = cameraSource
        if (surfaceReady && startRequested && source != null) {
            source.start(surfaceView.holder)
            surfaceReady = false
        }
    }

    private fun stopCamera() {
        cameraSource?.stop()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Before the camera reports a preview size, layout falls back to 320 by 240.
        var width = cameraSource?.previewSize?.width ?: 320
        var height = cameraSource?.previewSize?.height ?: 240

        // swap width and height sizes when not in portrait; the ratios below pair each view
        // dimension with the other preview dimension, as the preview is rotated in portrait
        if (!isPortraitMode) {
            val tmp = width
            width = height
            height = tmp
        }

        val viewWidth = right - left
        val viewHeight = bottom - top

        var childHeight = viewHeight
        var childWidth = viewWidth
        var childXOffset = 0
        var childYOffset = 0
        val widthRatio = childWidth.toFloat() / height.toFloat()
        // Example: a 1080x1920 portrait view with a 640x480 preview gives widthRatio 1080/480 =
        // 2.25 and heightRatio 1920/640 = 3.0.
        val heightRatio = childHeight.toFloat() / width.toFloat()

        // To fill the view with the camera preview, while also preserving the correct aspect ratio,
        // it is usually necessary to slightly oversize the child and to crop off portions along one
        // of the dimensions.  We scale up based on the dimension requiring the most correction, and
        // compute a crop offset for the other dimension.
        if (widthRatio > heightRatio) {
            childHeight = (width.toFloat() * widthRatio).toInt()
            childYOffset = (childHeight - viewHeight) / 2
        } else {
            // In that example the child becomes 480 * 3.0 = 1440 wide, offset by (1440 - 1080) / 2
            // = 180 on each side.
            childWidth = (height.toFloat() * heightRatio).toInt()
            childXOffset = (childWidth - viewWidth) / 2
        }

        (0 until childCount).forEach { getChildAt(it).layout(-1 * childXOffset, -1 * childYOffset, childWidth - childXOffset, childHeight - childYOffset) }

        try {
            // Layout is a second chance to start the camera once the surface and source are both
            // ready.
            startCamera()
        } catch (e: IOException) {
            Logger.e(e, "Could not start camera source.")
        }

    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            // The surface may appear after the source was set, so starting is retried here.
            startRequested = true
            try {
                startCamera()
            } catch (e: IOException) {
                Logger.e(e, "Could not start camera source.")
            }

        }

        override fun surfaceDestroyed(surface: SurfaceHolder) {
            startRequested = false
            // Stopping here frees the camera while nothing can display the preview.
            cameraSource?.stop()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

        }
    }
}
