package common

/**
 * The SDK's state its start sets: ready, or failed for its settings' faults or another error.
 */
sealed class SdkState {
    object Ready : SdkState() {
        override fun toString() = "Ready"
    }

    sealed class Error : SdkState() {
        data class InvalidParameters(val errors: List<String>) : Error()
        data class Unknown(val exception: Exception) : Error()
    }
}
