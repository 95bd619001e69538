package app.auth

import android.hardware.Camera

/**
 * The torch of a scanner screen: switches the camera's flash between torch and off and remembers
 * which of the two it set last.
 */
@Suppress("DEPRECATION")
class FlashState {

    private var on = false

    fun isOn(): Boolean = on

    /** Turns the torch on when it is off, and off when it is on. */
    fun toggle(camera: Camera) {
        val parameters = camera.parameters
        parameters.flashMode = if (on) Camera.Parameters.FLASH_MODE_OFF else Camera.Parameters.FLASH_MODE_TORCH
        camera.parameters = parameters
        on = !on
    }
}
