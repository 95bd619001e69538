/*
 * View model for the fast authentication screens. It compares an entered secret with the stored
 * one, reads and writes a per-scope attempt counter, and resets fast authentication. Each
 * operation picks the login source for scope 0 or the confirmation source for scope 1. Any other
 * scope throws UnsupportedOperationException before anything subscribes. Work runs on an Rx
 * background scheduler, is observed on the main thread, and its disposable goes into the inherited
 * compositeDisposable. Results reach the activities as Event-wrapped LiveData.
 */
package by.welvanix.authentication.fast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.welvanix.authentication.BaseEnterBankViewModel
import app.auth.CredentialsProvider
import app.auth.Event
import app.auth.LoginCallback
import app.auth.LoginUseCase
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class FastAuthenticationViewModel(
    userCredentialsProvider: CredentialsProvider,
    loginUseCase: LoginUseCase,
    secretParametersBridge: LoginCallback
) : BaseEnterBankViewModel(userCredentialsProvider, loginUseCase, secretParametersBridge) {

    /**
     * Created on first access, whether that comes from a check or from the public getter.
     */
    private val checkAuthenticationMutableLiveData by lazy {
        MutableLiveData<Event<CheckAuthenticationState>>()
    }
    private val getCurrentAttemptsCountMutableLiveData by lazy {
        MutableLiveData<Event<Int>>()
    }

    enum class CheckAuthenticationState {
        SUCCESS, WRONG, ERROR
    }

    fun checkAuthentication(authenticationScope: Int, fastAuthenticationSecret: String) {
        val secretObservable = when (authenticationScope) {
            0 -> credentialsProvider.getLoginSecret()
            1 -> credentialsProvider.getConfirmationSecret()
            else -> throw UnsupportedOperationException("Authentication scope $authenticationScope not supported")
        }
        val disposable = secretObservable
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEvent { s, throwable ->
                if (s == null && throwable == null)
                    // Both arguments are null only when the source completes without a value. The
                    // subscribe handlers below cover only a value or an error, so this is the one
                    // path that reports ERROR for a missing secret.
                    checkAuthenticationMutableLiveData.postValue(Event(CheckAuthenticationState.ERROR))
            }
            .subscribe({ s ->
                when (s) {
                    // The check is an equality test. For example, a stored pattern hash equal to
                    // the entered hash gives SUCCESS, and any other stored value gives WRONG.
                    fastAuthenticationSecret -> checkAuthenticationMutableLiveData.postValue(
                        Event(
                            CheckAuthenticationState.SUCCESS
                        )
                    )
                    else -> checkAuthenticationMutableLiveData.postValue(Event(CheckAuthenticationState.WRONG))
                }
            }, {
                checkAuthenticationMutableLiveData.postValue(Event(CheckAuthenticationState.ERROR))
            })
        compositeDisposable.add(disposable)
    }

    val checkAuthenticationLiveData: LiveData<Event<CheckAuthenticationState>>
        get() = checkAuthenticationMutableLiveData

    fun loadCurrentAttemptsCount(authenticationScope: Int) {
        val currentAttemptsCountObservable = when (authenticationScope) {
            0 -> credentialsProvider.getLoginAttemptsCount()
            1 -> credentialsProvider.getConfirmationAttemptsCount()
            else -> throw UnsupportedOperationException("Authentication scope $authenticationScope not supported")
        }
        // The count read is handed on unchanged. No error handler is given to subscribe.
        val disposable = currentAttemptsCountObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { attempts ->
                getCurrentAttemptsCountMutableLiveData.postValue(Event(attempts))
            }
        compositeDisposable.add(disposable)
    }

    val attemptsCountLiveData: LiveData<Event<Int>>
        get() = getCurrentAttemptsCountMutableLiveData

    fun resetAuthentication(authenticationScope: Int) {
        val completableResetAuthentication = when (authenticationScope) {
            // andThen starts setting the login type to 0 only after the login data has been
            // cleared. Scope 1 changes only its type.
            0 -> credentialsProvider.clearLoginData().andThen(credentialsProvider.setLoginAuthenticationType(0))
            1 -> credentialsProvider.setConfirmationAuthenticationType(0)
            else -> throw UnsupportedOperationException("Authentication scope $authenticationScope not supported")
        }
        val disposable = completableResetAuthentication
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * Used both to store a reduced count after a wrong try and to store 3 again after a success.
     */
    fun submitAuthenticationAttempt(remainingAttempts: Int, authenticationScope: Int) {
        val completableAuthenticate = when (authenticationScope) {
            0 -> credentialsProvider.setLoginAttemptsCount(remainingAttempts)
            1 -> credentialsProvider.setConfirmationAttemptsCount(remainingAttempts)
            else -> throw UnsupportedOperationException("Authentication scope $authenticationScope not supported")
        }
        val disposable = completableAuthenticate
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        compositeDisposable.add(disposable)
    }
}
