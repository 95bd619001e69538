/*
 * Reads text with the back camera and reports each text block whose whole value matches one of the
 * regex patterns from loadPatterns. startCamera builds a fresh TextRecognizer and camera source
 * and hands the source to CameraSourcePreview. It runs in onCreate, and again in onResume after
 * onPause has released and nulled the source. TextDetectionListener passes matches to the base
 * class's onResultReceived.
 */
package by.welvanix.androidkit.tools.recognizer

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import by.st.priormobile.R
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import app.auth.BaseTextScannerActivity
import app.auth.CameraAccess
import app.auth.FlashState
import java.util.regex.Pattern

class TextRecognizerActivity : BaseTextScannerActivity() {

    private val flashState = FlashState()
    private var cameraSource: CameraSource? = null
    private lateinit var flashButton: ImageButton
    /**
     * Reloaded on each startCamera; while null, no detection is reported.
     */
    private var patterns: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_recognizer)
        bindViews()
        // The camera is built in onCreate, and rebuilt in onResume after onPause has released it.
        startCamera()
    }

    override fun onResume() {
        super.onResume()
        // The first onResume finds the source built in onCreate, so the camera is not built twice.
        if (cameraSource == null) startCamera()
    }

    override fun onPause() {
        super.onPause()
        cameraSource?.release()
        // Nulling after release is what tells onResume to rebuild.
        cameraSource = null
        onScanPaused()
    }

    private fun startCamera() {
        patterns = loadPatterns()
        val detector =
                TextRecognizer.Builder(this).build()
        detector.setProcessor(TextDetectionListener())

        cameraSource = CameraSource.Builder(this, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .build()
        findViewById<CameraSourcePreview>(R.id.cameraView).setCameraSource(cameraSource)
    }

    private fun toggleFlash() {
        try {
            // A null camera leaves the flash and icon unchanged; while the torch is on, the icon
            // shows ic_flash_off.
            val camera = CameraAccess.getCamera(cameraSource) ?: return
            flashState.toggle(camera)
            flashButton.setImageDrawable(
                    ContextCompat.getDrawable(
                            this,
                            if (flashState.isOn())
                                R.drawable.ic_flash_off
                            else
                                R.drawable.ic_flash_on
                    )
            )
        } catch (e: IllegalAccessException) {
            onCameraError(e)
        }
    }

    private fun bindViews() {

        findViewById<TextView>(R.id.hintTextView).apply {
            getHintText()?.apply(::setText)
        }

        flashButton = findViewById(R.id.flashButton)
        flashButton.setOnClickListener { toggleFlash() }
    }

    inner class TextDetectionListener : Detector.Processor<TextBlock> {
        override fun release() {
        }

        override fun receiveDetections(detections: Detector.Detections<TextBlock>?) {
            // Null detections are ignored.
            val items = detections?.detectedItems ?: return
            for (i in 0 until items.size()) {
                patterns?.forEach {
                    // Pattern.matches needs the whole value to match: with the pattern \d+, "1234"
                    // is reported but "No 1234" is not. A block matching two patterns is reported
                    // twice.
                    if (Pattern.matches(it, items.valueAt(i).value)) {
                        this@TextRecognizerActivity.onResultReceived(items.valueAt(i).value)
                    }
                }
            }
        }
    }
}
