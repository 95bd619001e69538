/*
 * Runs two requests keyed by the login held in dataHolder: one checks an MCode the user typed and
 * one fetches a test MCode. Each request does its work on the io scheduler and delivers on the
 * Android main thread. Each result is posted as an Event-wrapped Resource, holding either the
 * value or the error, to that request's own MutableLiveData, which views read through the
 * read-only LiveData properties. Subscriptions go into the base class's compositeDisposable, and
 * resetState clears the stored MCode.
 */
package by.welvanix.user.access.viewmodel

import androidx.lifecycle.LiveData
import app.auth.AccessProvidingDataHolder
import app.auth.AccessProvidingUseCase
import app.auth.Event
import app.auth.MCodeCheckRequest
import app.auth.RequestContext
import app.auth.Resource
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * [ViewModel] for registration with an MCode.
 */
class MCodeRegistrationViewModel(
    private val accessProvidingUseCase: AccessProvidingUseCase,
    val dataHolder: AccessProvidingDataHolder
) : BaseAccessProvidingViewModel() {

    /**
     * Created lazily on first access, and filled only through postValue, so if several values
     * arrive before the main thread runs, observers see only the last one.
     */
    val getTestMCodeLiveData: MutableLiveData<Event<Resource<String>>> by lazy { MutableLiveData<Event<Resource<String>>>() }

    val checkMCodeLiveData: MutableLiveData<Event<Resource<Boolean>>> by lazy { MutableLiveData<Event<Resource<Boolean>>>() }

    override fun resetState() {
        // Clears the code by storing an empty string, not null, so later reads of the MCode get ""
        // after a reset.
        dataHolder.setMCode("")
    }

    /**
     * Checks the given MCode and posts the result to [checkMCodeLiveData].
     *
     * @param mCode MCode entered by the user.
     */
    fun checkMCode(mCode: String) {
        // The login is read from user data already in dataHolder, so that data must be set before
        // this call; mCode is sent as given, with no trimming or checks here.
        val parameters = MCodeCheckRequest(dataHolder.getUserData().getLogin(), mCode, "RUS")
        val disposable = accessProvidingUseCase.checkMCodeNotAuthorized(parameters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { postStarted() }
            .subscribe(
                { isSuccess ->
                    checkMCodeLiveData.postValue(Event(Resource(isSuccess)))
                    // On both the success path and the error path, postFinished runs after the
                    // result is posted, which pairs it with the postStarted call in doOnSubscribe.
                    postFinished()
                },
                { error ->
                    checkMCodeLiveData.postValue(Event(Resource(null, error)))
                    postFinished()
                }
            )
        // Keeping the disposable in the base class's compositeDisposable lets that class dispose
        // the request along with the others.
        compositeDisposable.add(disposable)
    }

    /**
     * Returns the same object as checkMCodeLiveData, typed as LiveData so observers cannot post to
     * it.
     */
    val checkMCodeLiveDataView: LiveData<Event<Resource<Boolean>>>
        get() = checkMCodeLiveData

    /**
     * Requests a test MCode and posts it to [getTestMCodeLiveData].
     */
    fun requestTestMCode() {
        val parameters = RequestContext(dataHolder.getUserData().getLogin(), "RUS")
        // No subscribe hook here, so postStarted and postFinished are never called; a failure
        // posts an error resource to getTestMCodeLiveData.
        val disposable = accessProvidingUseCase.getTestMCode(parameters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { id -> getTestMCodeLiveData.postValue(Event(Resource(id))) },
                { error -> getTestMCodeLiveData.postValue(Event(Resource(null, error))) }
            )
        compositeDisposable.add(disposable)
    }

    val testMCodeLiveDataView: LiveData<Event<Resource<String>>>
        get() = getTestMCodeLiveData
}
