package app.auth

import by.st.priormobile.ui.secure.d3s.D3SResult
import by.st.priormobile.ui.secure.d3s.D3SView

/**
 * Hears a 3-D Secure check run step by step in a [D3SView] (the developer screen).
 */
interface D3SAuthorizationListener {

    /** The page could not be loaded: the web view's error code, its description and the failing address. */
    fun onLoadingError(errorCode: Int, description: String, failingUrl: String)

    /** The issuer's page posted its answer (MD and PaRes) back. */
    fun onAuthorizationCompleted(result: D3SResult)

    /** The check could not be started (no address to open). */
    fun onError()

    /** A message for the user, as a string resource. */
    fun onMessage(stringId: Int)

    /** The first page is shown. */
    fun onViewReady(webView: D3SView?)
}
