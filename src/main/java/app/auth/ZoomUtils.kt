package app.auth

import android.content.Context
import com.facetec.zoom.sdk.ZoomSDKStatus
import java.util.UUID

/**
 * Keys of a face-scan upload and the state of the face-scan SDK.
 */
object ZoomUtils {

    /** Set by SessionLoader when it has readied the SDK. */
    var status = ZoomSDKStatus.NEVER_INITIALIZED

    /** The user agent the service expects with a face map of this session. */
    fun buildSessionKey(sessionId: String): String = "facetec|zoomsdk|android|$sessionId"

    /** A fresh key of one upload. */
    fun buildKey(): String = UUID.randomUUID().toString()

    fun getStatus(context: Context): ZoomSDKStatus = status
}
