package app.auth

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

/**
 * Base of the camera scanner screens. Reads the hint and scan-area frame (resource ids) it is
 * started with, and returns the first recognized value to the caller under
 * "recognitionResultIntentKey".
 */
abstract class BaseScannerActivity<T : Serializable> : AppCompatActivity() {

    @Volatile
    private var paused = false

    @Volatile
    private var resultDelivered = false

    override fun onResume() {
        super.onResume()
        paused = false
    }

    /** The hint shown over the camera preview, or null for none. */
    fun getHintText(): String? = intent.getStringExtra(HINT_KEY)

    /** Drawable framing the scan area, or null for none. */
    fun getScanAreaResId(): Int? =
        intent.getIntExtra(SCAN_AREA_KEY, 0).takeIf { it != 0 }

    /**
     * Returns the result to the caller and closes the screen. Only the first result counts; results
     * arriving while the screen is paused are dropped. May be called from a detector thread.
     */
    fun onResultReceived(result: T) {
        if (paused || resultDelivered) {
            return
        }
        resultDelivered = true
        runOnUiThread {
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_KEY, result))
            finish()
        }
    }

    /** Stops results from being returned until the screen is resumed. */
    fun onScanPaused() {
        paused = true
    }

    /** The camera or its torch could not be used; the scan goes on without it. */
    fun onCameraError(e: Exception) {
        Log.e(TAG, "Camera error", e)
    }

    companion object {
        private const val TAG = "Scanner"
        const val HINT_KEY = "hintIntentKey"
        const val SCAN_AREA_KEY = "scanAreaIntentKey"
        const val RESULT_KEY = "recognitionResultIntentKey"
    }
}
