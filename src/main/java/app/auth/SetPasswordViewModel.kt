package app.auth

import by.welvanix.user.access.viewmodel.BaseAccessProvidingViewModel

/**
 * The password step: it sends nothing, the password waits in the shared holder for the access code step.
 */
class SetPasswordViewModel(val dataHolder: AccessProvidingDataHolder) : BaseAccessProvidingViewModel() {

    val passwordDataHolder: AccessProvidingDataHolder.ValueHolder
        get() = dataHolder.passwordDataHolder

    override fun resetState() {
        passwordDataHolder.data = ""
    }
}
