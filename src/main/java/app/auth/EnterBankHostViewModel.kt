package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.welvanix.authentication.BaseEnterBankViewModel
import by.welvanix.utils.view.ProgressOperationState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * View model of the signed-out host: its progress, and which fast login is still possible.
 */
class EnterBankHostViewModel(
    secretParametersBridge: SecretParametersBridge,
    userCredentialsProvider: UserCredentialsProvider,
    loginUseCase: LoginUseCase
) : BaseEnterBankViewModel(userCredentialsProvider, loginUseCase, secretParametersBridge) {

    private val remainingAttemptsMutableLiveData by lazy { MutableLiveData<Event<Int>>() }

    val progress: LiveData<Event<ProgressOperationState>> get() = progressLiveData

    /** The fast login type that may still be used, or 0 when none is set or no attempts remain. */
    val remainingAttempts: LiveData<Event<Int>> get() = remainingAttemptsMutableLiveData

    /** Loading of a tab, shown by the host through [progress]. */
    var isLoading = false
        set(loading) {
            field = loading
            if (loading) postStarted() else postFinished()
        }

    fun refresh() {
        val refresh = Single.zip(
            credentialsProvider.getLoginType().defaultIfEmpty(0).toSingle(),
            credentialsProvider.getLoginAttemptsCount(),
            BiFunction<Int, Int, Int> { type, attempts -> if (attempts > 0) type else 0 })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ remainingAttemptsMutableLiveData.value = Event(it) },
                { remainingAttemptsMutableLiveData.value = Event(0) })
        compositeDisposable.add(refresh)
    }
}
