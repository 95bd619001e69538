/*
 * Asks Google Play services to install or update the device's security provider. Its two Play
 * services failure exceptions are wrapped and sent to Analytics rather than thrown to the caller.
 */
package by.welvanix.security

import android.content.Context
import app.auth.Analytics
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

@Suppress("NewApi")
class PlatformSpecificSecurityProvider {

    class GooglePlayServicesException(message: String, ex: Throwable) : Exception(message, ex)

    /**
     * Both handled failures return normally, so callers cannot tell a logged failure from success.
     * Any other exception from installIfNeeded still reaches the caller.
     */
    fun checkPlayServices(context: Context) {
            try {
                ProviderInstaller.installIfNeeded(context)
            } catch (e: GooglePlayServicesRepairableException) {
                val message = "Google Play Services is not installed, up-to-date, or enabled."
                Analytics.logException(GooglePlayServicesException(message, e))
            } catch (e: GooglePlayServicesNotAvailableException) {
                val message = "Google Play services is not available."
                Analytics.logException(GooglePlayServicesException(message, e))
            }
    }

}
