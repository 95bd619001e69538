/*
 * Wraps the Countly SDK's shared instance to set up analytics, forward activity lifecycle calls,
 * and send events and errors, logging most steps as it goes. init applies its settings first and
 * only then initializes the SDK with the server URL and app key. onCreate, onStart and onStop pass
 * lifecycle calls straight to the SDK. Events arrive as EventBuilder objects: recordEvent and
 * endEvent send their key and segmentation with a count of one, while startEvent uses only the
 * key.
 */
package app.auth

import android.app.Activity
import android.content.Context
import ly.count.android.sdk.Countly
import ly.count.android.sdk.DeviceId

object CountlyAnalytics {

    fun onCreate(activity: Activity) {
        Countly.onCreate(activity)
        logMessage("Create countly analytics instance")
    }

    fun init(context: Context, countlyServerUrl: String, countlyAppKey: String) {
        Countly.sharedInstance().setLoggingEnabled(true)

        Countly.sharedInstance().enableCrashReporting()
        Countly.sharedInstance().setViewTracking(false)
        Countly.sharedInstance().setAutoTrackingUseShortName(true)
        Countly.sharedInstance().setRequiresConsent(false)
        // Consent is switched off as a requirement, yet session consent is still granted
        // explicitly.
        Countly.sharedInstance().setConsent(arrayOf("sessions"), true)
        Countly.sharedInstance().setHttpPostForced(true)
        Countly.sharedInstance().init(context, countlyServerUrl, countlyAppKey)
        logMessage("Init countly analytics")
    }

    fun recordError(error: Exception) {
        val builder = EventBuilder.Builder()
        // A null message turns into the text "null" through toString, so the segment always has a
        // value.
        builder.add("ERROR_DESCRIPTION", error.message.toString())
        val event = builder.build("Error")
        Countly.sharedInstance().recordEvent(event.key, event.segmentation, 1)
        logError(error, "Send countly analytics error event")
    }

    /** Same as [recordEvent]. */
    @JvmStatic
    fun logEvent(event: EventBuilder) = recordEvent(event)

    fun recordEvent(event: EventBuilder) {
        Countly.sharedInstance().recordEvent(event.key, event.segmentation, 1)
        logMessage("Send countly analytics event")
    }

    fun changeDeviceId(deviceId: String) {
        try {
            val type = Countly.sharedInstance().deviceIDType
            val withoutIDDeviceID = Countly.sharedInstance().deviceID
            // Any ID type other than developer-supplied is replaced with the one-argument call; a
            // developer-supplied ID is changed only when the new ID differs from the current one.
            if (type != DeviceId.Type.DEVELOPER_SUPPLIED) {
                Countly.sharedInstance().changeDeviceId(deviceId)
            } else {
                if (withoutIDDeviceID != deviceId) {
                    Countly.sharedInstance().changeDeviceId(DeviceId.Type.DEVELOPER_SUPPLIED, deviceId)
                }
            }
        } catch (exc: IllegalStateException) {
            // An IllegalStateException from the SDK is sent as an error event instead of
            // propagating.
            recordError(exc)
        }
    }

    fun onStart(activity: Activity) {
        Countly.sharedInstance().onStart(activity)
        logMessage("Start countly analytics")
    }

    fun startEvent(event: EventBuilder) {
        Countly.sharedInstance().startEvent(event.key)
    }

    fun onStop() {
        Countly.sharedInstance().onStop()
        logMessage("Stop countly analytics")
    }

    fun endEvent(event: EventBuilder) {
        // Ends the timed event with a count of one and a sum of zero.
        Countly.sharedInstance().endEvent(event.key, event.segmentation, 1, 0.0)
    }
}
