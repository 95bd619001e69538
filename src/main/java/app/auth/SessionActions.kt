package app.auth

/**
 * Binds an action to the client's registration number and session, so it runs only while both
 * are known.
 */
class SessionActions {

    /**
     * Returns the action built for the given number and session, or null when either is missing.
     */
    fun runWithSession(
        regNum: String?,
        session: String?,
        OnSessionAction: (String, String) -> () -> Unit
    ): (() -> Unit)? {
        if (regNum == null || session == null) return null
        return OnSessionAction(regNum, session)
    }

    companion object {
        @JvmStatic
        val instance: SessionActions by lazy { SessionActions() }
    }
}
