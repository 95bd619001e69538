/*
 * Backs the login screen. It loads a stored password to prefill the form, passes typed credentials
 * to the inherited login flow, and turns register and forgot-password taps into one-shot events.
 * Each outcome is published as an Event in a SettableLiveData, which the screen observes through
 * the read-only LiveData getters. The result of fetchPassword reaches userPasswordLiveData through
 * PasswordObserver. The register and forgot-password holders are reset by their clear methods once
 * the screen has acted on them.
 */
package by.welvanix.authentication.login

import androidx.lifecycle.LiveData

import by.welvanix.authentication.BaseEnterBankViewModel

import io.reactivex.disposables.Disposable
import app.auth.Event
import app.auth.LoginUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.MaybeObserver
import app.auth.SecretParametersBridge
import app.auth.SettableLiveData
import app.auth.UserCredentialsProvider
import io.reactivex.schedulers.Schedulers

class LoginViewModel(
    userCredentialsProvider: UserCredentialsProvider,
    loginUseCase: LoginUseCase,
    secretParametersBridge: SecretParametersBridge
) : BaseEnterBankViewModel(userCredentialsProvider, loginUseCase, secretParametersBridge) {

    private val getUserPasswordMutableLiveData: SettableLiveData<Event<String>> by lazy { SettableLiveData<Event<String>>() }

    /**
     * The getters read the lazy holders only when accessed, so declaring those holders further
     * down the class causes no problem.
     */
    val forgotPasswordLiveData: LiveData<Event<Void>> get() = forgotPasswordMutableLiveData

    val userPasswordLiveData: LiveData<Event<String>> get() = getUserPasswordMutableLiveData

    val registerLiveData: LiveData<Event<Void>> get() = registerMutableLiveData

    private val registerMutableLiveData: SettableLiveData<Event<Void>> by lazy { SettableLiveData<Event<Void>>() }

    private val forgotPasswordMutableLiveData: SettableLiveData<Event<Void>> by lazy { SettableLiveData<Event<Void>>() }

    fun fetchPassword() {
        // Loading runs on the io scheduler and the result is delivered on the main thread, so
        // PasswordObserver always updates the LiveData from the main thread.
        credentialsProvider.loadPassword()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PasswordObserver())
    }

    /**
     * Logs in with the typed credentials; [savePassword] keeps the password for later starts.
     */
    fun fastLogin(userLogin: String, userPassword: String, savePassword: Boolean) {
        login(userLogin, userPassword, savePassword)
    }

    fun onRegisterClicked() {
        // Void events carry null content; the screen reacts only to their arrival.
        registerMutableLiveData.update(Event(null))
    }

    fun onForgotPasswordClicked() {
        forgotPasswordMutableLiveData.update(Event(null))
    }

    fun clearRegisterEvent() {
        // Publishing an event already handled replaces the last register event, so a
        // re-subscribing observer does not act on it again.
        registerMutableLiveData.update(Event<Void>(null).apply { markHandled() })
    }

    fun clearForgotPasswordEvent() {
        forgotPasswordMutableLiveData.update(Event<Void>(null).apply { markHandled() })
    }

    inner class PasswordObserver : MaybeObserver<String> {

        override fun onSuccess(password: String) {
            getUserPasswordMutableLiveData.update(Event(password))
        }

        /**
         * onComplete and onError both publish an Event with null content, so the screen sees the
         * same value when no password is stored and when loading fails; only onSuccess carries a
         * password.
         */
        override fun onComplete() {
            getUserPasswordMutableLiveData.update(Event(null))
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
            getUserPasswordMutableLiveData.update(Event(null))
        }
    }
}
