/*
 * Adds the first startup step to the shared enter-bank view model: fetching mobile settings for
 * the splash screen. loadMobileSettings requests them off the main thread and publishes the
 * outcome as an Event wrapping a Resource on mobileSettingsLiveData.
 */
package by.welvanix.authentication.splash

import androidx.lifecycle.LiveData

import by.welvanix.authentication.BaseEnterBankViewModel

import app.auth.SecretParametersBridge
import io.reactivex.functions.Consumer
import app.auth.UserCredentialsProvider
import app.auth.SettableLiveData
import app.auth.MobileSettings
import app.auth.Event
import app.auth.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import app.auth.MobileSettingsParams
import app.auth.PrepareBankEnterUseCase
import app.auth.LoginUseCase
import io.reactivex.schedulers.Schedulers

class SplashViewModel(
    private val prepareBankEnterUseCase: PrepareBankEnterUseCase,
    userCredentialsProvider: UserCredentialsProvider,
    loginUseCase: LoginUseCase,
    secretParametersBridge: SecretParametersBridge
    ) : BaseEnterBankViewModel(userCredentialsProvider, loginUseCase, secretParametersBridge) {

    private val mobileSettingsMutableLiveData: SettableLiveData<Event<Resource<MobileSettings>>> by lazy { SettableLiveData<Event<Resource<MobileSettings>>>() }

    val mobileSettingsLiveData: LiveData<Event<Resource<MobileSettings>>> get() = mobileSettingsMutableLiveData

    fun loadMobileSettings() {
        val params = MobileSettingsParams()

        // The request runs on the io scheduler and both callbacks run on the main thread; the
        // subscription is stored in the inherited compositeDisposable instead of being dropped.
        val strictRequest = prepareBankEnterUseCase
            .getMobileSettings(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<MobileSettings> {
                override fun accept(settings: MobileSettings) {
                    // Both callbacks call postFinished before publishing, so success and failure
                    // finish the same way.
                    postFinished()
                    mobileSettingsMutableLiveData.update(Event(Resource(settings)))
                }
            }, object : Consumer<Throwable> {

                override fun accept(e: Throwable) {
                    postFinished()
                    // The failure Resource has null data and carries the throwable; the splash
                    // screen tests for this with ResourceUtils.hasError before it stores any
                    // settings.
                    mobileSettingsMutableLiveData.update(Event(Resource(null, e)))
                }
            })

        compositeDisposable.add(strictRequest)
    }
}
