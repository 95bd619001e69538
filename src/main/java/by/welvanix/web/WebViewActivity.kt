/*
 * Shows a web page inside the app, with a toolbar title and target URL taken from the launching
 * intent. Callers start it through the companion helpers, which pack the URL and title text into
 * extras. onCreate sets the layout before setupWebView runs, because both the toolbar and the
 * WebView are looked up by id. A nested WebViewClient sends links containing ".pdf" to an embedded
 * document viewer, and a nested WebChromeClient drives the loading indicator from page progress.
 */
package by.welvanix.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import app.auth.BaseActivity
import app.auth.ViewIds

class WebViewActivity : BaseActivity() {

    /**
     * Makes the layout toolbar the action bar and its navigation icon act as Back. The title is
     * the string extra stored by startWithTitle. If no action bar is available, setting the title
     * is skipped.
     */
    fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        findViewById<Toolbar>(ViewIds.toolbar)
                .setNavigationOnClickListener { v -> onBackPressed() }

        val actionBar = getSupportActionBar()

        actionBar?.let {
            it.setTitle(intent.getStringExtra(EXTRA_TITLE_RES_ID))
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Wide viewport with overview mode starts pages zoomed out to fit the screen width. JavaScript
     * is enabled for every page loaded here.
     */
    fun setupWebView() {
        setupToolbar()
        val webView = findViewById<WebView>(ViewIds.webView)

        webView.settings.apply {
            builtInZoomControls = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
        }

        webView.webViewClient = WebViewClient()
        webView.webViewClient = PdfRedirectWebViewClient()
        webView.webChromeClient = ProgressChromeClient()
        // The URL is loaded only after both clients are attached, so progress of the first load
        // reaches ProgressChromeClient.
        findViewById<WebView>(ViewIds.webView).loadUrl(
                intent.getStringExtra(EXTRA_URL))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setupWebView()
    }

    inner class PdfRedirectWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // PDF links are opened through the Google Docs viewer
            if (url.toLowerCase().contains(".pdf")) {
                // Any URL containing ".pdf", in any letter case, is loaded into the viewer with
                // the original URL appended in encoded form.
                findViewById<WebView>(ViewIds.webView).loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(url)}")
                // Returning true stops the WebView from loading the original URL itself, since the
                // viewer URL is already being loaded.
                return true
            }

            // The superclass result is returned when no PDF redirect was started.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The indicator stays on while progress is below 100. For example, 40 shows it and 100
            // hides it.
            getLoadingIndicator().setLoading(newProgress < 100)
        }

    }

    companion object {

        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE_RES_ID = "titleResourceId"

        /**
         * The resource id is resolved to text through the application instance, so the extra
         * always carries a string.
         */
        fun startWithResId(activityReference: Activity, url: String,
                titleResourceId: Int) {
            val title = PriorMobileApp.getInstance().getString(titleResourceId)
            startWithTitle(activityReference, url, title)
        }

        /**
         * Stores the title text under EXTRA_TITLE_RES_ID, which setupToolbar reads back with
         * getStringExtra.
         */
        fun startWithTitle(activityReference: Activity, url: String, title: String) {
            val intent = Intent(activityReference,
                    WebViewActivity::class.java)

            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE_RES_ID, title)
            activityReference.startActivity(intent)
        }
    }
}
