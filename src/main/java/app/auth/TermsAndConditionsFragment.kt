/*
 * Shows terms-and-conditions HTML passed to newInstance: the string travels through the fragment
 * arguments under "ARGS_DATA" and is loaded into a WebView when the view is created, next to an
 * accept button that closes the screen.
 */
package app.auth

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button

internal class TermsAndConditionsFragment : BaseFragment() {

    companion object {
        fun newInstance(data: String): BaseDialog {
            return TermsAndConditionsFragment().apply {
                arguments = Bundle()
                    .apply {
                        // This key must match the one read in onViewCreated; otherwise the WebView
                        // receives null data.
                        putString("ARGS_DATA", data)
                    }
            }
        }
    }

    override fun getLayoutResId() = SNSLayoutIds.sns_bottom_sheet_terms_and_conditions

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            findViewById<Button>(SNSIds.btn_close).apply {
                text = this@TermsAndConditionsFragment.context?.resolveString(SNSStrings.sns_tos_action_accept)
                setOnClickListener { close() }
            }
            // With a null base URL the page loads as about:blank, so relative links and resources
            // in the HTML have no origin to resolve against.
            findViewById<WebView>(SNSIds.webview).loadDataWithBaseURL(
                null,
                arguments?.getString("ARGS_DATA"), "text/html", "UTF-8", null
            )
        }
    }

}
