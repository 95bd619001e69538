/*
 * Drives a manual 3-D Secure check in a WebView. stepTwo reads the URL, MD and request from the
 * intent extras, registers a ResultListener and starts authorization. It also shows a progress
 * view, which is hidden once page progress reaches 100. The listener stores the D3SResult and sets
 * loading to true only when both md and paRes are non-empty; errors store an empty result instead.
 * stepFour finishes with RESULT_OK when loading is true and RESULT_CANCELED otherwise, and sends
 * the stored result through Activity3Ds.createResultIntent. stepOne and stepThree open the Wi-Fi
 * settings.
 */
package dev.by.welvanix.d3s

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import app.auth.BaseActivity2
import app.auth.D3SAuthorizationListener

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import by.welvanix.products.card.funding.add.Activity3Ds
import by.st.priormobile.R
import by.st.priormobile.ui.secure.d3s.D3SResult
import by.st.priormobile.ui.secure.d3s.D3SView

class DevActivity3Ds : BaseActivity2() {

  /**
   * Unset until the listener reports a result. Reading it earlier throws
   * UninitializedPropertyAccessException, which is why finishWithResult checks isInitialized
   * first.
   */
  private lateinit var d3sResultState: D3SResult

  private var loading = false

  @BindView(R.id.webView)
  lateinit var webView: D3SView

  @BindView(R.id.progressView)
  lateinit var progressView: View

  override fun isHomeEnabled() = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.dev_activity_3ds)
    ButterKnife.bind(this)
    setToolbar(findViewById<Toolbar>(R.id.toolbar))
    setToolbarTitle(getString(R.string.funding_card_3ds_fragment_header), true)

    setupWebView()
  }

  fun startAuthorization(url: String, md: String, request3Ds: String) {
    webView.authorize(url, md, request3Ds, "prior://3ds")
  }

  @OnClick(R.id.stepTwo)
  internal fun stepTwo() {
    // Any of these extras may be absent and come back as null; the step then does nothing.
    val md = intent.getStringExtra("MD_EXTRA_KEY") ?: return
    val request3Ds = intent.getStringExtra("REQUEST_EXTRA_KEY") ?: return
    val url = intent.getStringExtra("URL_EXTRA_KEY") ?: return

    webView.setAuthorizationListener(ResultListener(this))
    startAuthorization(url, md, request3Ds)
    // Shown after the load starts. The WebChromeClient from setupWebView hides it at progress 100;
    // the error callbacks do not hide it themselves.
    progressView.visibility = View.VISIBLE
  }

  class ResultListener(private val activityReference: DevActivity3Ds) : D3SAuthorizationListener {
    override fun onLoadingError(errorCode: Int, description: String, failingUrl: String) {
      showError()
    }

    override fun onAuthorizationCompleted(result: D3SResult) {
      // Example: md = "a" and paRes = "" give false, so a later stepFour finishes as cancelled
      // even though the result is stored.
      activityReference.loading = !result.md.isNullOrEmpty() && !result.paRes.isNullOrEmpty()
      activityReference.d3sResultState = result
      Toast.makeText(activityReference, "Done", Toast.LENGTH_SHORT).show()
    }

    override fun onError() {
      showError()
    }

    fun showError() {
      activityReference.loading = false
      // Stores empty md and paRes so that finishWithResult always has a result to send. Because
      // loading is now false, that result is reported as RESULT_CANCELED.
      activityReference.d3sResultState = D3SResult("", "")
      Toast.makeText(activityReference, "Error", Toast.LENGTH_SHORT).show()
    }

    override fun onMessage(stringId: Int) {
    }

    override fun onViewReady(webView: D3SView?) {}
  }

  @SuppressLint("SetJavaScriptEnabled")
  fun setupWebView() {
    // Set in onCreate, before any page loads, because authorization starts only from stepTwo.
    webView.settings.domStorageEnabled = true
    webView.setDebugMode(true)
    webView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100) progressView.visibility = View.GONE
      }
    }
  }

  @OnClick(R.id.stepOne)
  internal fun stepOne() {
    openWifiSettings()
  }

  @OnClick(R.id.stepThree)
  internal fun stepThree() {
    openWifiSettings()
  }

  @OnClick(R.id.stepFour)
  internal fun stepFour() {
    finishWithResult()
  }

  fun openWifiSettings() {
    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
  }

  fun finishWithResult() {
    // Computed before the isInitialized check, which can only change it to cancelled.
    var resultCode = if (loading) Activity.RESULT_OK else Activity.RESULT_CANCELED
    // No result received yet: finish as cancelled with an empty result
    if (!::d3sResultState.isInitialized) {
      d3sResultState = D3SResult("", "")
      resultCode = Activity.RESULT_CANCELED
    }
    setResult(resultCode, Activity3Ds.createResultIntent(d3sResultState))
    finish()
  }
}
