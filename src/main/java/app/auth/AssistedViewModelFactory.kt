package app.auth

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/** The view-model provider's factory over an assisted factory: the view model gets its saved state, the screen's arguments first. */
class AssistedViewModelFactory<VM : ViewModel>(
    private val factory: app.AssistedViewModelFactory<VM>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T = factory.create(handle) as T
}

/** The fragment's view model, made on first use by the factory given then. */
inline fun <reified VM : ViewModel> Fragment.assistedViewModel(noinline factory: () -> app.AssistedViewModelFactory<VM>): kotlin.Lazy<VM> =
    viewModels { AssistedViewModelFactory(factory(), this, arguments) }
