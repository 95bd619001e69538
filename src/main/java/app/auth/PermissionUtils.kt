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

    /** Same as [hasStoragePermission]: documents are written to the shared storage. */
    @JvmStatic
    fun hasWriteStoragePermission(context: Context?): Boolean = hasStoragePermission(context)

    @JvmStatic
    fun requestWriteStoragePermission(activity: Activity?) = requestStoragePermission(activity)

    /** Request code of the phone call permission request (calls to the bank). */
    const val REQUEST_CALL = 4

    @JvmStatic
    fun isCallPermissionGranted(context: Context?): Boolean = context != null &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED

    /** Same as [isCallPermissionGranted]. */
    @JvmStatic
    fun hasCallPermission(context: Context?): Boolean = isCallPermissionGranted(context)

    /** Asks for the phone call permission when the context is a screen; otherwise does nothing. */
    @JvmStatic
    fun requestCallPermission(context: Context?) {
        val activity = context as? Activity ?: return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), REQUEST_CALL)
    }

    /** Request code of the location permission request (service points near the user). */
    const val REQUEST_LOCATION = 5

    @JvmStatic
    fun hasLocationPermission(context: Context?): Boolean = context != null &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestLocationPermission(activity: Activity?) {
        activity ?: return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
    }
}
