/*
 * Flips a camera's torch between on and off and tracks the current state.
 */
package app.auth

import android.hardware.Camera

class TorchToggle(torchOn: Boolean = false) {

    var torchOn: Boolean = torchOn
        private set

    fun toggleTorch(camera: Camera) {
        torchOn = !torchOn
        val params = camera.parameters
        params.flashMode = if (torchOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        // Parameters take effect only when written back to the camera.
        camera.parameters = params
    }
}
