/*
 * Two buttons each start a background request and report the result on the main thread. The token
 * request stores the returned token, device id and salt in the security parameters provider. The
 * personal-manager request shows the returned info in a dialog, and failures from either request
 * show an error dialog. All subscriptions share one composite disposable, which is cleared on
 * destroy.
 */
package dev.by.welvanix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.auth.AccessProvidingUseCase
import app.auth.AuthorizationUseCase
import app.auth.FragmentHost
import app.auth.MessageDialogBuilder
import app.auth.MobileToken
import app.auth.PersonalManagerInfo
import app.auth.PersonalManagerInfoUseCase
import app.auth.SaltUseCase
import app.auth.SecurityParametersProvider
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

class RequestTestActivity : FragmentHost() {
    private val authorizationUseCase: AuthorizationUseCase by inject()
    private val shortRegistrationUseCase: AccessProvidingUseCase by inject()
    private val personalManagerUseCase: PersonalManagerInfoUseCase by inject()
    private val saltUseCase: SaltUseCase by inject()
    private val securityParametersProvider: SecurityParametersProvider by inject()
    /**
     * Holds the subscriptions started by both buttons so that onDestroy can dispose of them
     * together.
     */
    private val disposables = CompositeDisposable()

    companion object Launcher {

        // Starts this screen from any activity with an explicit intent that carries no extras.
        fun launch(parentActivity: Activity) {
            parentActivity.startActivity(Intent(parentActivity, RequestTestActivity::class.java))
        }

    }

    /**
     * Updating security parameters from new token
     */
    private fun showMobileToken(mobileToken: MobileToken?) {
        // A null token is ignored; otherwise all three parameters are replaced, so later requests
        // use the new token, device id and salt.
        mobileToken?.let {
            securityParametersProvider.setAccessToken(it.token)
            securityParametersProvider.setDeviceId(it.deviceId)
            securityParametersProvider.setSalt(it.salt)
        }
    }

    private fun showError(e: Throwable?) {
        e?.let {
            val dialog = MessageDialogBuilder(this)
            // An exception without a message still produces a dialog, showing the fixed text
            // UNKNOWN.
            dialog.setMessage(it.message ?: "UNKNOWN")
            dialog.create().show()
        }
    }

    private fun showPersonalManagerInfo(info: PersonalManagerInfo?) {
        info?.let {
            val dialog = MessageDialogBuilder(this)
            dialog.setMessage(it.toString())
            dialog.create().show()
        }
    }

    /**
     * Token failures go through the same dialog as every other error.
     */
    private fun logTokenError(throwable: Throwable?) {
        showError(throwable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_test)
        findViewById<Button>(R.id.mobileTokenRequestButton).setOnClickListener {
            // The work runs on the IO scheduler, but results arrive on the main thread because
            // both handlers show dialogs.
            authorizationUseCase.getMobileToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showMobileToken, ::logTokenError)
                .let(disposables::add)
        }
        findViewById<Button>(R.id.personalManagerInfoRequestButton).setOnClickListener {
            val sessionId = PriorMobileApp.app.getSessionId()
            // A missing session id is sent as an empty string rather than skipping the request.
            personalManagerUseCase.getInfo(sessionId ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showPersonalManagerInfo, ::showError)
                .let(disposables::add)
        }
    }

    override fun onDestroy() {
        // Disposing of pending requests first stops their callbacks from opening dialogs on a
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
