/*
 * Resetting the form's state only pushes an empty string into the shared data holder.
 */
package app.auth

import by.welvanix.user.access.viewmodel.BaseAccessProvidingViewModel

class AccessFormViewModel(
    accessProvidingUseCase: MobileService,
    val dataHolder: AccessDataHolder
) : BaseAccessProvidingViewModel() {
    override fun resetState() {
        dataHolder.update("")
    }

}
