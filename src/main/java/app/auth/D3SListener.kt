package app.auth

import by.st.priormobile.ui.secure.d3s.D3SResult
import by.st.priormobile.ui.secure.d3s.D3SView

/**
 * Hears a 3-D Secure check run in a [D3SView]: the issuer's answer, a failure of the page, the user's
 * cancel, and the page's loading.
 */
interface D3SListener {

    /** The issuer's page posted its answer (MD and PaRes) back. */
    fun onSuccess(result: D3SResult)

    /** The page could not be loaded: the web view's error code, its description and the failing address. */
    fun onFailure(code: Int, description: String?, info: String?)

    fun onCancel()

    fun onPageLoaded(view: D3SView?)

    /** Loading progress of the page, 0 to 100. */
    fun onProgress(progress: Int)
}
