/*
 * Extensions that read a string resource and show or hide a view.
 */
package app.auth

import android.content.Context
import android.view.View

fun Context.getStringResource(id: Int): String = getString(id)

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
