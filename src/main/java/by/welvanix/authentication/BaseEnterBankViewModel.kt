package by.welvanix.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.welvanix.utils.view.BaseOperationViewModel
import by.st.priormobile.PriorMobileApp
import app.auth.Credentials
import app.auth.Event
import app.auth.LoginBean
import app.auth.LoginCallback
import app.auth.LoginUseCase
import app.auth.Resource
import app.auth.SavedPasswordResolver
import app.auth.UserCredentialsProvider
import io.reactivex.Completable
import io.reactivex.MaybeObserver
import io.reactivex.MaybeSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Base view model with the common login functionality.
 * @param userCredentialsProvider Provides credentials to be used in the app.
 * @param loginUseCase Represents main login case and takes user login and password.
 * @param secretParametersBridge Receives the login results.
 */
abstract class BaseEnterBankViewModel(
    protected val userCredentialsProvider: UserCredentialsProvider,
    private val loginUseCase: LoginUseCase,
    protected val secretParametersBridge: LoginCallback) : BaseOperationViewModel(){

    protected val credentialsProvider: UserCredentialsProvider get() = userCredentialsProvider

    // MutableLiveData holders
    // MutableLiveData object, that holds login type for current user.
    protected val loginTypeMutableLiveData by lazy { MutableLiveData<Event<Int>>() }

    // MutableLiveData object, that holds the saved user login.
    private val getUserLoginMutableLiveData by lazy { MutableLiveData<Event<String>>() }


    /* MutableLiveData object that holds boolean value,
    that represents whether saved password was retrieved or not.*/
    private val getUserPasswordStatusMutableLiveData by lazy { MutableLiveData<Event<Boolean>>() }

    // MutableLiveData object that holds result from login use case.
    private val loginMutableLiveData by lazy { MutableLiveData<Event<Resource<LoginBean>>>() }


    // public LiveData objects for observing results from MutableLiveData objects declared above.
    val loginLiveData: LiveData<Event<Resource<LoginBean>>>
        get() = loginMutableLiveData


    // holders for login type, user login and saved password status.
    val loginTypeLiveData: LiveData<Event<Int>>
        get() = loginTypeMutableLiveData
    val userLoginLiveData: LiveData<Event<String>>
        get() = getUserLoginMutableLiveData
    val userPasswordStatusLiveData: LiveData<Event<Boolean>>
        get() = getUserPasswordStatusMutableLiveData

    /**
     * Retrieves saved login type and posts the value to MutableLiveData.
     * When no login type is saved, the default type 0 is posted and saved.
     */
    fun loadLoginType() {
        // getLoginType emits nothing when no type is stored; doOnEvent sees both arguments null
        // only in that empty case.
        val login = userCredentialsProvider.getLoginType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent { type, error ->
                    if (type == null && error == null) {
                        // The default 0 is both posted and stored, so later loads find a value.
                        loginTypeMutableLiveData.value = Event(0)
                        saveLoginType(0)
                    }
                }.subscribe({
                    // Errors have no handler here, so RxJava routes them to its global error
                    // handler.
                    loginTypeMutableLiveData.value = Event(it)
                })
        compositeDisposable.add(login)
    }

    /**
     * Retrieves saved user login and posts it to corresponding MutableLiveData
     */
    fun loadSavedUserLogin() {
        val savedLogin = userCredentialsProvider.getSavedLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    getUserLoginMutableLiveData.value = Event(it)
                }
        compositeDisposable.add(savedLogin)
    }

    /**
     * Offloads login request to use case. Posts a loading indicator to MutableLiveData of
     * postStarted method and posts results to loginMutableLiveData object.
     * @param userLogin User login holder.
     * @param userPassword User password.
     * @param savePassword Boolean flag, which represents whether to save password
     * or only user login.
     * @param autoLogin Boolean flag, that is true when login with saved password is requested.
     */
    fun login(userLogin: String, userPassword: String, savePassword: Boolean, autoLogin: Boolean = false) {
        // postStarted runs on subscribe; either LoginResultObserver or LoginErrorConsumer must
        // call postFinished to end the loading state.
        val login = loginUseCase.login(userLogin, userPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { postStarted() }
                .subscribe(LoginResultObserver(userLogin, userPassword, savePassword, autoLogin),
                        LoginErrorConsumer())
        compositeDisposable.add(login)
    }

    /**
     * Saves type of login
     */
    private fun saveLoginType(loginType: Int) {
        val saveLoginType = userCredentialsProvider.saveLoginType(loginType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        compositeDisposable.add(saveLoginType)
    }

    /**
     * Loads login and saved password and passes them to login use case.
     * Also displays a loading indicator.
     */
    fun tryLoginWithSavedPassword() {
        val tryLogin = userCredentialsProvider
                                .getSavedLogin()
                                .flatMap(Function<String, MaybeSource<String>> {
                                    // Runs only when a saved login exists. If either the login or
                                    // the password is missing, the Maybe completes empty and no
                                    // login is attempted.
                                    userCredentialsProvider.getSavedPassword()
                                }, BiFunction<String,
                String, Credentials> { login, password ->
                    Credentials(login, password)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { postStarted() }
                .doOnComplete { postFinished() }
                .subscribe {
                    // The resolver returns a lambda or null; null leaves nothing to invoke, so
                    // the loading indicator started on subscribe is finished here.
                    val loginLambda = SavedPasswordResolver.resolve(it.login, it.password) { login, password ->
                        { this@BaseEnterBankViewModel.login(login, password, true, true) }
                    }
                    if (loginLambda != null) loginLambda.invoke() else postFinished()
                }
        compositeDisposable.add(tryLogin)
    }

    /**
     * Posts whether a saved password was found.
     */
    fun checkSavedPassword() {
        // The subscription is handled by SavedPasswordObserver and is not added to
        // compositeDisposable, so it is not disposed with the view model.
        userCredentialsProvider.getSavedPassword().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SavedPasswordObserver())
    }

    /**
     * Custom observer for login method
     */
    inner class LoginResultObserver(private val userLogin: String,
                                    private val userPassword: String,
                                    private val savePassword: Boolean,
                                    private val autoLogin: Boolean) : Consumer<LoginBean> {
        /**
         * The bridge is told about the result before the credential bookkeeping runs.
         */
        override fun accept(result: LoginBean) {
            // Pass the login result to the bridge together with the user login.
            secretParametersBridge.onLoginResult(userLogin, result)
            val loginObserver = userCredentialsProvider.getSavedLogin()
                    .flatMapCompletable {
                        // A different saved login means another user signed in, so the stored
                        // credentials are wiped before the new ones are saved; the same login
                        // keeps them.
                        if (it != userLogin) userCredentialsProvider.clearCredentials()
                        else Completable.complete()
                    }
                    .doOnComplete {
                    // Runs only after the saved-login check completes. If the Maybe has no saved
                    // login, flatMapCompletable completes at once, so a first sign-in still
                    // reaches this block.
                    PriorMobileApp.instance().onUserLoggedIn()
                    // An auto-login already uses the stored credentials, so nothing is re-saved.
                    // Without savePassword only the login is kept and any stored password is
                    // cleared.
                    if (!savePassword && !autoLogin) saveLogin(userLogin)
                    else if (savePassword && !autoLogin) saveLoginAndPassword(userLogin, userPassword)
                    // The success result is posted only after the credential bookkeeping above has
                    // finished, so observers never see success before a user switch has cleared
                    // the old data.
                    loginMutableLiveData.postValue(Event(Resource(result)))
                    postFinished()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            compositeDisposable.add(loginObserver)

        }

        /**
         * Saves login.
         */
        fun saveLogin(login: String) {
            // Order matters: the saved password is cleared before the session password is set, so
            // only the in-memory copy remains. The login type is reset to 0.
            val saveLogin = userCredentialsProvider.saveLogin(login)
                    .andThen(userCredentialsProvider.clearSavedPassword())
                    .andThen(userCredentialsProvider.setPassword(userPassword))
                    .andThen(userCredentialsProvider.saveLoginType(0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            compositeDisposable.add(saveLogin)
        }

        /**
         * Saves login and password.
         */
        fun saveLoginAndPassword(login: String, password: String) {
            // The password is set for the session and also persisted, then the login type is reset
            // to 0.
            val saveLp = userCredentialsProvider.saveLogin(login)
                    .andThen(userCredentialsProvider.setPassword(password))
                    .andThen(userCredentialsProvider.savePassword(password))
                    .andThen(userCredentialsProvider.saveLoginType(0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            compositeDisposable.add(saveLp)
        }
    }

    /**
     * Custom consumer for errors thrown by the login request.
     */
    inner class LoginErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Finishing first keeps the loading state from outliving a failed request.
            postFinished()
            // A Resource with a null value and the error tells observers the login failed.
            loginMutableLiveData.value = Event(Resource(null, error))
        }
    }

    inner class SavedPasswordObserver : MaybeObserver<String> {
        /**
         * The Disposable is dropped, so this request cannot be cancelled.
         */
        override fun onSubscribe(d: Disposable) { /* NO-OP */ }
        override fun onSuccess(password: String) {
            getUserPasswordStatusMutableLiveData.value = Event(true)
        }

        /**
         * An empty Maybe means no password is stored.
         */
        override fun onComplete() {
            getUserPasswordStatusMutableLiveData.value = Event(false)
        }

        /**
         * A read failure is reported the same as "no saved password".
         */
        override fun onError(e: Throwable) {
            getUserPasswordStatusMutableLiveData.value = Event(false)
        }
    }
}
