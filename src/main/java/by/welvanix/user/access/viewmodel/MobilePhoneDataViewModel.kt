/*
 * Handles the phone step shared by registration and access restoring. startFlow picks
 * registerPhone or restoreAccess by mode. Both build a request from user and phone data in
 * dataHolder, and restoreAccess also adds restore data. Each runs the request on io, observes on
 * the main thread and posts its Event<Resource<String>> to the single startLiveData, so observers
 * of startLiveDataView get either flow's result on one stream. setBelorussianNumberAvailable
 * writes a flag into the stored phone data, and the SetACodeViewModel dispatch methods read that
 * flag from their holder to choose how to submit the access code.
 */
package by.welvanix.user.access.viewmodel

import androidx.lifecycle.LiveData
import by.welvanix.user.access.AccessProvidingMode
import app.auth.AccessProvidingDataHolder
import app.auth.AccessProvidingUseCase
import app.auth.Event
import app.auth.PhoneData
import app.auth.RegistrationRequest
import app.auth.RequestContext
import app.auth.Resource
import app.auth.RestoreAccessRequest
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * [ViewModel] for the mobile phone data step of registration and access restoring.
 */
class MobilePhoneDataViewModel(
    private val accessProvidingUseCase: AccessProvidingUseCase,
    val dataHolder: AccessProvidingDataHolder
) : BaseAccessProvidingViewModel() {

    /**
     * Carries only the Boolean that was last set, wrapped in Event, and has no Resource because no
     * request is involved.
     */
    val availabilityOfBelorussianNumberLiveData: MutableLiveData<Event<Boolean>> by lazy { MutableLiveData<Event<Boolean>>() }

    /**
     * Shared by registerPhone and restoreAccess, so an observer cannot tell from the stream alone
     * which flow produced a value.
     */
    val startLiveData: MutableLiveData<Event<Resource<String>>> by lazy { MutableLiveData<Event<Resource<String>>>() }

    val availabilityLiveDataView: LiveData<Event<Boolean>>
        get() = availabilityOfBelorussianNumberLiveData

    val startLiveDataView: LiveData<Event<Resource<String>>>
        get() = startLiveData

    fun restoreAccess() {
        // The same phone number fills both phone arguments, and a null number is sent as an empty
        // string. The two restore values are passed as stored.
        val parameters = RestoreAccessRequest(
            dataHolder.getUserData().getDocumentNumber(),
            dataHolder.getUserData().getLogin(),
            dataHolder.getPhoneData().getPhoneNumber() ?: "",
            dataHolder.getPhoneData().getPhoneNumber() ?: "",
            dataHolder.getRestoreData().getPrimaryValue(),
            dataHolder.getRestoreData().getSecondaryValue()
        )
        // The second argument pairs the login with the same fixed "RUS" literal used by the other
        // requests in these view models.
        val externalParameters = RequestContext(dataHolder.getUserData().getLogin(), "RUS")
        val disposable = accessProvidingUseCase.restoreAccess(
            parameters,
            externalParameters
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { postStarted() }
            .subscribe(
                { result ->
                    startLiveData.postValue(Event(Resource(result)))
                    // The result string is wrapped as a success Resource, and postFinished follows
                    // it to close the postStarted from doOnSubscribe.
                    postFinished()
                },
                { error ->
                    startLiveData.postValue(Event(Resource(null, error)))
                    // On error the Resource carries null data with the throwable, and postFinished
                    // still runs, so the started and finished calls stay paired on failure.
                    postFinished()
                }
            )
        compositeDisposable.add(disposable)
    }

    override fun resetState() {
        // Replaces the whole PhoneData object rather than clearing its fields, so later reads get
        // a new instance built from true and two empty strings.
        dataHolder.setPhoneData(PhoneData(true, "", ""))
    }

    /**
     * Stores the new setting value and posts it to [availabilityOfBelorussianNumberLiveData].
     *
     * @param isAvailable `true` if the phone number is a Belorussian one.
     */
    fun setBelorussianNumberAvailable(isAvailable: Boolean) {
        // Changes the PhoneData instance returned by the holder in place, then posts the same
        // value for observers.
        dataHolder.getPhoneData().setBelorussianNumber(isAvailable)
        availabilityOfBelorussianNumberLiveData.postValue(Event(isAvailable))
    }

    /**
     * Sends the phone data for registration or for access restoring,
     * depending on [accessProvidingMode].
     */
    fun startFlow(accessProvidingMode: AccessProvidingMode) {
        // Any other mode falls to else and does nothing: no request is sent, postStarted is not
        // called and startLiveData receives no event.
        when (accessProvidingMode) {
            AccessProvidingMode.REGISTRATION -> registerPhone()
            AccessProvidingMode.RESTORE_ACCESS -> restoreAccess()
            else -> Unit
        }
    }

    /**
     * Sends the user's data to register it.
     */
    fun registerPhone() {
        // Unlike RestoreAccessRequest, this request carries no restore values, only the document
        // number, login and phone number twice.
        val parameters = RegistrationRequest(
            dataHolder.getUserData().getDocumentNumber(),
            dataHolder.getUserData().getLogin(),
            dataHolder.getPhoneData().getPhoneNumber() ?: "",
            dataHolder.getPhoneData().getPhoneNumber() ?: ""
        )
        val externalParameters = RequestContext(dataHolder.getUserData().getLogin(), "RUS")
        val disposable = accessProvidingUseCase.startRegistration(
            parameters,
            externalParameters
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { postStarted() }
            .subscribe(
                { result ->
                    startLiveData.postValue(Event(Resource(result)))
                    postFinished()
                },
                { error ->
                    startLiveData.postValue(Event(Resource(null, error)))
                    postFinished()
                }
            )
        // Held in the base class's compositeDisposable, like the restore request, so either one
        // can be disposed along with the rest.
        compositeDisposable.add(disposable)
    }
}
