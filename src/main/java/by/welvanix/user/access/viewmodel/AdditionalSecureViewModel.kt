/*
 * View model for an extra security step that records the chosen bank product type both in the
 * shared AccessDataHolder and in an observable LiveData.
 */
package by.welvanix.user.access.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.AccessDataHolder
import common.AccessProvidingUseCase
import common.AccessStatus

class AdditionalSecureViewModel(
    accessProvidingUseCase: AccessProvidingUseCase,
    val dataHolder: AccessDataHolder
) : BaseAccessProvidingViewModel() {

    private val bankProductTypeLiveData by lazy { MutableLiveData<Int>() }
    val bankProductType: LiveData<Int>
        get() = bankProductTypeLiveData

    /**
     * Only status is replaced here; productData, including any bankProductType set earlier, is
     * left untouched.
     */
    override fun resetState() {
        dataHolder.status = AccessStatus(null, null)
    }

    /**
     * The holder is updated before the LiveData, and setting value must happen on the main thread.
     */
    fun setBankProductType(bankProductType: Int) {
        dataHolder.productData.bankProductType = bankProductType
        bankProductTypeLiveData.value = bankProductType
    }
}
