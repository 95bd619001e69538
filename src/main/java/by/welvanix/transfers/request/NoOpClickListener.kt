/*
 * A shared OnClickListener whose click handler has no effect.
 */
package by.welvanix.transfers.request

import android.view.View

object NoOpClickListener : View.OnClickListener {

    override fun onClick(view: View) {

    }
}
