package app.auth

import android.hardware.Camera
import com.google.android.gms.vision.CameraSource

/**
 * Reaches the camera that a vision CameraSource has opened, which it keeps in a private field.
 */
object CameraAccess {

    /**
     * Returns the open camera of the source, or null when there is no source or it has no camera
     * open (not started yet, or released).
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    @Throws(IllegalAccessException::class)
    fun getCamera(cameraSource: CameraSource?): Camera? {
        if (cameraSource == null) {
            return null
        }
        for (field in CameraSource::class.java.declaredFields) {
            if (field.type == Camera::class.java) {
                field.isAccessible = true
                return field.get(cameraSource) as Camera?
            }
        }
        return null
    }
}
