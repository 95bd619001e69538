/*
 * Drives the identity-document step: it stores the chosen document type as a numeric code in the
 * shared AccessDataHolder and runs two RxJava requests through AccessProvidingUseCase, one
 * checking whether extra security is enabled for the stored series and number, the other loading
 * mobile settings. Each request shows loading when subscribed, delivers its result or error on the
 * main thread as an Event-wrapped Outcome in its own LiveData, hides loading, and adds its
 * Disposable to the inherited compositeDisposable.
 */
package by.welvanix.user.access.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.welvanix.user.access.model.DocumentType
import common.AccessDataHolder
import common.AccessProvidingUseCase
import app.auth.Event
import app.auth.MobileSettings
import common.MobileSettingsRequest
import common.Outcome
import common.StepState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IdentityDocumentDataViewModel(
    private val accessProvidingUseCase: AccessProvidingUseCase,
    val dataHolder: AccessDataHolder
) : BaseAccessProvidingViewModel() {

    private val identityDocumentTypeLiveData by lazy { MutableLiveData<DocumentType?>() }
    val identityDocumentType: LiveData<DocumentType?>
        get() = identityDocumentTypeLiveData

    val mobileSettings: LiveData<Event<Outcome<MobileSettings>>>
        get() = mobileSettingsLiveData

    private val mobileSettingsLiveData by lazy { MutableLiveData<Event<Outcome<MobileSettings>>>() }

    var confirmed = false

    val additionalSecureEnabled: LiveData<Event<Outcome<Boolean>>>
        get() = isAdditionalSecureEnabledLiveData

    private val isAdditionalSecureEnabledLiveData by lazy { MutableLiveData<Event<Outcome<Boolean>>>() }

    override fun resetState() {
        dataHolder.stepState = StepState(3, "")
    }

    /**
     * RESIDENT and RESIDENCE_PERMIT both store 3 and NOT_RESIDENT stores 9, so only the LiveData
     * keeps the exact type; because the when is used as a value, a new DocumentType constant won't
     * compile until it is mapped.
     */
    fun setDocumentType(documentType: DocumentType) {
        // numeric code of the selected document type
        val documentTypeCode = when (documentType) {
            DocumentType.RESIDENT,
            DocumentType.RESIDENCE_PERMIT -> 3
            DocumentType.NOT_RESIDENT -> 9
        }
        dataHolder.documentData.documentCode = documentTypeCode
        identityDocumentTypeLiveData.value = documentType
    }

    /**
     * Series and number are read from the holder at call time, so they must already be filled in.
     */
    fun checkAdditionalSecureEnabled() {
        val disposable = accessProvidingUseCase.checkAdditionalSecureEnabled(
            series = dataHolder.documentData.series,
            number = dataHolder.documentData.number
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .subscribe({ enabled ->
                isAdditionalSecureEnabledLiveData.value = Event(Outcome(enabled))
                hideLoading()
            }, { error ->
                isAdditionalSecureEnabledLiveData.value = Event(Outcome(null, error))
                hideLoading()
            })
        compositeDisposable.add(disposable)
    }

    fun loadMobileSettings() {
        val disposable = accessProvidingUseCase
            .getMobileSettings(
                MobileSettingsRequest()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .subscribe({
                // Loading is hidden before the event is posted, the reverse of the order in
                // checkAdditionalSecureEnabled.
                hideLoading()
                mobileSettingsLiveData.value = Event(Outcome(it))
            }, {
                hideLoading()
                mobileSettingsLiveData.value = Event(Outcome(null, it))
            })
        compositeDisposable.add(disposable)
    }
}
