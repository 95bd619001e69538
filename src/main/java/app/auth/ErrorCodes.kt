package app.auth

/**
 * Classes of the error codes the server and the network layer report.
 */
object ErrorCodes {

    /** The code of an answer that needs no reaction: it is neither checked nor shown. */
    const val SILENT = 10

    /** Codes of the server's own refusals (below -1): their text is written for the user. */
    @JvmStatic
    fun isUserMessageCode(code: Int): Boolean = code < -1

    @JvmStatic
    fun isIgnoredCode(code: Int): Boolean = code == SILENT
}
