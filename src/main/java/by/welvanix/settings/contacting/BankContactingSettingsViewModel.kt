/*
 * Runs the settings load and save requests from the use case on the IO scheduler and hands each
 * outcome to the main thread as a Resource in one of two LiveData streams, one for the loaded list
 * and one for the save result. Both calls add their subscription to the shared compositeDisposable
 * from BaseOperationViewModel, show loading on subscribe and hide it on success or error.
 */
package by.welvanix.settings.contacting

import androidx.lifecycle.LiveData
import io.reactivex.schedulers.Schedulers
import app.auth.BankContactingSetting
import app.auth.BankContactingSettingChange
import app.auth.BankContactingSettingsUseCase
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import app.auth.Resource
import by.welvanix.utils.view.BaseOperationViewModel

class BankContactingSettingsViewModel(
    private val bankContactingSettingsUseCase: BankContactingSettingsUseCase
) : BaseOperationViewModel() {

    /**
     * Created on first access; the getters below expose these only as read-only LiveData.
     */
    private val receivedBankContactingSettingsLiveData by lazy { MutableLiveData<Resource<List<BankContactingSetting>>>() }
    private val saveBankContactingSettingsLiveData by lazy { MutableLiveData<Resource<Boolean>>() }

    val receivedSettingsLiveData: LiveData<Resource<List<BankContactingSetting>>>
        get() = receivedBankContactingSettingsLiveData
    val saveSettingsLiveData: LiveData<Resource<Boolean>>
        get() = saveBankContactingSettingsLiveData

    /**
     * Each call starts a new request without cancelling earlier ones, so results arrive in
     * completion order and the last one posted wins.
     */
    fun loadSettings(clientRegNum: String, userSession: String) {
        compositeDisposable.apply {
            add(
                bankContactingSettingsUseCase.getSettings(clientRegNum, userSession)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading() }
                    .subscribe({ response ->
                        hideLoading()
                        receivedBankContactingSettingsLiveData.postValue(Resource(data = response))
                    }, { error ->
                        hideLoading()
                        // Failures are not rethrown; observers tell success from error by which
                        // Resource field is set.
                        receivedBankContactingSettingsLiveData.postValue(Resource(error = error))
                    })
            )
        }
    }

    /**
     * changedSettingsItems goes to the use case unchanged; an empty list is still sent.
     */
    fun saveSettings(clientRegNum: String, userSession: String, changedSettingsItems: List<BankContactingSettingChange>) {
        compositeDisposable.apply {
            add(bankContactingSettingsUseCase.saveSettings(clientRegNum, userSession, changedSettingsItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .subscribe({ response ->
                    hideLoading()
                    saveBankContactingSettingsLiveData.postValue(Resource(data = response))
                }, { error ->
                    hideLoading()
                    saveBankContactingSettingsLiveData.postValue(Resource(error = error))
                })
            )
        }
    }

}
