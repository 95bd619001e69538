package app.auth

import android.content.Context

/**
 * Sends the user's new access code to the bank; the callback gets true once it is accepted.
 */
object AcodeRequest {

    @JvmStatic
    fun send(context: Context?, acode: String, callback: ResultCallback<Boolean>) =
        AccountChanges.changeAcode(acode, callback)
}
