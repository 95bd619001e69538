/*
 * A broadcast receiver base holding an optional, settable listener for subclasses.
 */
package app.auth

import android.content.BroadcastReceiver

abstract class CallbackReceiver : BroadcastReceiver() {
    var listener: CallbackListener? = null
}
