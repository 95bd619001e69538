package app.auth

import android.content.Context

/**
 * Base of the app's dialogs that wrap a dialog of their own: holds the context they are built in.
 */
abstract class DialogBase5(protected val context: Context)
