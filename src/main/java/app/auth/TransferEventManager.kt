package app.auth

/**
 * Analytics of the transfer comment: each step of adding a comment to a transfer is recorded as an
 * event named "transfer_comment_<step>".
 */
class TransferEventManager {

    private fun log(step: String) {
        CountlyAnalytics.recordEvent(EventBuilder.Builder().build(CATEGORY + "_" + step))
    }

    /** The comment and the show-name choice were handed on with the transfer. */
    fun fire() = log("passed")

    /** The comment sheet was opened. */
    fun logInitComment() = log("init")

    /** The user sent the comment. */
    fun logMakeComment() = log("make")

    /** Sending the comment failed. */
    fun logErrorComment() = log("error")

    /** The comment was added to the transfer. */
    fun logSuccessComment() = log("success")

    private companion object {
        const val CATEGORY = "transfer_comment"
    }
}
