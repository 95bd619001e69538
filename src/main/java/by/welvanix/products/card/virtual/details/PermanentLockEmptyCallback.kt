/*
 * A ConfirmCallback whose confirmation step performs no action at all.
 */
package by.welvanix.products.card.virtual.details

import app.auth.ConfirmCallback

object PermanentLockEmptyCallback : ConfirmCallback {
    override fun onPerform() {
        // do nothing
    }
}
