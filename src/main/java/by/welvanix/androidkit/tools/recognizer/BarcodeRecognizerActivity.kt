/*
 * Scans barcodes of every format with the back camera and passes the first decoded value in a
 * frame to the base scanner's onResultReceived. onCreate binds the views before building the
 * camera, because createCameraSource uses cameraPreview and flashButton. Frames flow from the
 * camera source through CroppingBarcodeDetector into BarcodeDetectionListener. Failures from
 * starting the camera or toggling the flash go to onCameraError.
 */
package by.welvanix.androidkit.tools.recognizer

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import by.st.priormobile.R
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import app.auth.BaseScannerActivity
import app.auth.CameraAccess
import app.auth.CroppingBarcodeDetector
import app.auth.FlashState
import java.io.IOException

class BarcodeRecognizerActivity : BaseScannerActivity<String>() {

    /**
     * Tracks whether the torch is on, so the button icon can offer the opposite action.
     */
    private val torchState = FlashState()
    private lateinit var cameraSource: CameraSource
    private lateinit var cameraPreview: CameraSourcePreview
    private lateinit var flashButton: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_recognizer)
        bindViews()
        createCameraSource()
    }

    /**
     * Only tells the base class that scanning paused; CameraSourcePreview stops the camera itself
     * when its surface is destroyed.
     */
    override fun onPause() {
        super.onPause()
        onScanPaused()
    }

    private fun createCameraSource() {
        val barcodeDetector = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build()
        val detector =
                CroppingBarcodeDetector(
                        barcodeDetector,
                        0.7,
                        true
                )
        // Every frame the wrapped detector processes is handed to BarcodeDetectionListener.
        detector.setProcessor(BarcodeDetectionListener())

        cameraSource = CameraSource.Builder(this, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .build()
        // CameraSourcePreview starts the source only after its surface has been created, otherwise
        // later from surfaceCreated or onLayout; an IOException from starting goes to
        // onCameraError.
        try {
            cameraPreview.setCameraSource(cameraSource)
        } catch (e: IOException) {
            onCameraError(e)
        }

        flashButton.setOnClickListener(FlashToggleListener())
    }

    private fun bindViews() {
        // Hint text and scan-area drawable are optional: a null from getHintText or
        // getScanAreaResId leaves the layout's own value.
        findViewById<TextView>(R.id.hintTextView).apply {
            getHintText()?.apply(::setText)
        }

        findViewById<ImageView>(R.id.scanAreaView).apply {
            getScanAreaResId()?.apply {
                background = ContextCompat.getDrawable(this@BarcodeRecognizerActivity, this)
            }
        }

        flashButton = findViewById(R.id.flashButton)
        cameraPreview = findViewById(R.id.cameraView)
    }

    private fun toggleFlash() {
        try {
            // A null camera leaves the flash and icon unchanged; an IllegalAccessException from
            // reaching the camera goes to onCameraError.
            val camera = CameraAccess.getCamera(cameraSource) ?: return
            torchState.toggle(camera)
            flashButton.setImageDrawable(
                    ContextCompat.getDrawable(
                            this,
                            if (torchState.isOn())
                                R.drawable.ic_flash_off
                            else
                                R.drawable.ic_flash_on
                    )
            )
        } catch (e: IllegalAccessException) {
            onCameraError(e)
        }
    }

    inner class FlashToggleListener : View.OnClickListener {
        override fun onClick(v: View) {
            toggleFlash()
        }
    }

    inner class BarcodeDetectionListener : Detector.Processor<Barcode> {

        override fun release() {

        }

        override fun receiveDetections(detections: Detector.Detections<Barcode>) {
            val barcodes = detections.detectedItems

            // Only the first barcode of a frame is reported; frames with none are ignored.
            if (barcodes.size() > 0) {
                this@BarcodeRecognizerActivity.onResultReceived(barcodes.valueAt(0).displayValue)
            }
        }
    }
}
