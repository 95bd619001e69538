package app.auth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The camera permission the card scanner needs, and the storage permission documents are saved with.
 */
object PermissionUtils {

    /** Request code of the camera permission request; the screen's permission result carries it. */
    const val REQUEST_CAMERA = 1

    @JvmStatic
    fun hasCameraPermission(context: Context?): Boolean = context != null &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestCameraPermission(activity: Activity?) {
        activity ?: return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }

    /** Request code of the storage permission request (CRM documents). */
    const val REQUEST_STORAGE = 3

    @JvmStatic
    fun hasStoragePermission(context: Context?): Boolean = context != null &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestStoragePermission(activity: Activity?) {
        activity ?: return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_STORAGE)
    }

    /** Request code of the contacts permission request (phone numbers picked for payments). */
    const val REQUEST_CONTACTS = 2

    @JvmStatic
    fun isContactsPermissionGranted(context: Context?): Boolean = context != null &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /** Asks for the contacts permission when the context is a screen; otherwise does nothing. */
    @JvmStatic
    fun requestContactsPermission(context: Context?) {
        val activity = context as? Activity ?: return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CONTACTS)
    }
}
