package app.auth

/**
 * Base of the text scanner screen: a scanner of strings that also reads the patterns a
 * recognized text has to match, given under "regExpIntentKey".
 */
abstract class BaseTextScannerActivity : BaseScannerActivity<String>() {

    /** The patterns to match, or null when the screen was started without any. */
    @Suppress("UNCHECKED_CAST")
    fun loadPatterns(): ArrayList<String>? =
        intent.getSerializableExtra(PATTERNS_KEY) as ArrayList<String>?

    companion object {
        const val PATTERNS_KEY = "regExpIntentKey"
    }
}
