/*
 * Stores a newly chosen fast-authentication secret and reports completion as an event.
 * submitAuthentication picks a chain of three credential-provider calls by scope. The chain runs
 * on the IO scheduler, and Event(null) on success or Event(error) on failure is posted on the main
 * thread. The subscription is kept in the compositeDisposable inherited from
 * BaseOperationViewModel.
 */
package by.welvanix.authentication.fast.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.Event
import app.auth.UserCredentialsProvider
import by.welvanix.utils.view.BaseOperationViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SetupFastAuthenticationViewModel(private val userCredentialsProvider: UserCredentialsProvider) :
    BaseOperationViewModel() {

    /**
     * Created lazily on first access and exposed read-only through setupCompleteLiveData.
     */
    private val setupCompleteMutableLiveData by lazy {
        MutableLiveData<Event<Throwable?>>()
    }

    val setupCompleteLiveData: LiveData<Event<Throwable?>>
        get() = setupCompleteMutableLiveData

    fun submitAuthentication(
        authenticationType: Int,
        authenticationScope: Int,
        fastAuthenticationSecret: String
    ) {
        // Scope 0 stores the secret as a PIN code and scope 1 as a graphic key. Each chain saves,
        // then binds to the authentication type, then sets the state to 3, and each step waits for
        // the previous one to complete. Any other scope throws before anything is subscribed.
        val authenticationScopeOperation = when (authenticationScope) {
            0 -> {
                userCredentialsProvider.savePinCode(fastAuthenticationSecret)
                    .andThen(userCredentialsProvider.bindPinCode(authenticationType))
                    .andThen(userCredentialsProvider.updatePinCodeState(3))
            }
            1 -> {
                userCredentialsProvider.saveGraphicKey(fastAuthenticationSecret)
                    .andThen(userCredentialsProvider.bindGraphicKey(authenticationType))
                    .andThen(userCredentialsProvider.updateGraphicKeyState(3))
            }
            else -> throw UnsupportedOperationException("Authentication scope $authenticationScope not supported")
        }

        // Work runs on IO, and results come back on the main thread because setting LiveData.value
        // requires it.
        val disposable = authenticationScopeOperation
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    setupCompleteMutableLiveData.value = Event(null)
                },
                {
                    setupCompleteMutableLiveData.value = Event(it)
                }
            )

        // The subscription is kept in compositeDisposable alongside the view model's other
        // operations.
        compositeDisposable.add(disposable)
    }
}
