/*
 * Hosts the 3-D Secure authentication page for a new funding card and returns its outcome to the
 * caller. The companion's start() packs MD, request and URL into intent extras and launches the
 * screen for a result; onCreate binds the views and calls startAuthorization(), which reads the
 * same extras back and passes them to the web view. The nested listener turns the web view's
 * callbacks into RESULT_OK with a D3SResult extra, or RESULT_CANCELED, and finishes the activity;
 * the caller decodes that extra with getResult().
 */
package by.welvanix.products.card.funding.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.ui.secure.d3s.D3SResult
import by.st.priormobile.ui.secure.d3s.D3SView
import dev.by.welvanix.d3s.DevActivity3Ds
import app.auth.BasePriorActivity
import app.auth.D3SListener

open class Activity3Ds : BasePriorActivity() {

	@BindView(R.id.progressView)
    lateinit var progressView: View

	@BindView(R.id.webView)
    lateinit var webView: D3SView

    companion object {

        /**
         * Запустить активити для аутентификации с помощью 3D-Secure пароля на указанном URL-адресе.
         *
         * @param activity Исходная активити.
         * @param requestCode Код запроса для возврата результата.
         * @param md Параметр MD запроса аутентификации.
         * @param request3Ds Запрос аутентификации 3D-Secure.
         * @param url URL-адрес страницы с запросом аутентификации 3D-Secure.
         */
        fun start(activity: Activity, requestCode: Int, md: String, request3Ds: String, url: String) {
            // When isFeatureOneEnabled() returns true, DevActivity3Ds is launched instead, with
            // the same extras and request code.
            val c = if (PriorMobileApp.appInstance.isFeatureOneEnabled()) DevActivity3Ds::class.java else Activity3Ds::class.java
            val intent = Intent(activity, c)
            // These three key strings must match the ones read back in startAuthorization(), or
            // the web view gets null values.
            intent.putExtra("MD_EXTRA_KEY", md)
            intent.putExtra("REQUEST_EXTRA_KEY", request3Ds)
            intent.putExtra("URL_EXTRA_KEY", url)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Распарсить результат аутентификации с помощью 3D-Secure.
         *
         * @param intent Интент возврата результата.
         *
         * @return Параметры обратной ссылки.
         */
        fun getResult(intent: Intent?): D3SResult {
            // Reads the key written by createResultIntent(), so the two must change together.
            return intent?.getSerializableExtra("PACKAGE_EXTRA_KEY") as D3SResult
        }


        fun createResultIntent(result: D3SResult): Intent {
            val intent = Intent()
            intent.putExtra("PACKAGE_EXTRA_KEY", result)

            return intent
        }
    }

    fun startAuthorization() {
        val md = intent.getStringExtra("MD_EXTRA_KEY")
        val request = intent.getStringExtra("REQUEST_EXTRA_KEY")
        val url = intent.getStringExtra("URL_EXTRA_KEY")
        // Registered before the load starts, so the listener is in place when the page begins
        // reporting back.
        webView.authorizationListener = AuthorizationListener(this)
        webView.loadAuthorization(url, md, request, "https://bank.example/web/")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_3ds)
        // Must run before startAuthorization(), which uses the bound webView; the lateinit view
        // fields stay unset until this call.
        ButterKnife.bind(this)
        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        setToolbarTitle(getString(R.string.funding_card_3ds_fragment_header), true)

        startAuthorization()
    }

    override fun isBackEnabled() = true

    class AuthorizationListener(val activityReference: Activity3Ds) : D3SListener {

        override fun onSuccess(result: D3SResult) {
            // The result intent carries the D3SResult that the calling fragment later sends on to
            // confirm the card.
            activityReference.setResult(Activity.RESULT_OK, Activity3Ds.createResultIntent(result))
            activityReference.finish()
        }

        /**
         * Failure and cancel end the same way, so the caller sees RESULT_CANCELED for both and
         * never receives the code, description or info.
         */
        override fun onFailure(code: Int, description: String?, info: String?) {
            cancelAndFinish()
        }

        override fun onCancel() {
            cancelAndFinish()
        }

        override fun onPageLoaded(view: D3SView?) {
        }

        override fun onProgress(progress: Int) {
        }

        fun cancelAndFinish() {
            activityReference.setResult(Activity.RESULT_CANCELED)
            activityReference.finish()
        }
    }
}
