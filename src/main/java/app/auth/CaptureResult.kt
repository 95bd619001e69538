package app.auth

/** A screen's state told to the SDK's host: the error it shows, if any. */
open class CaptureResult(val error: String?) {
    /** The state of a screen showing an error. */
    class Builder(error: String?) : CaptureResult(error)
}
