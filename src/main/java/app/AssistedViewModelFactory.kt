package app

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Makes a view model with its saved state; a screen's component supplies the rest of what it needs. */
interface AssistedViewModelFactory<VM : ViewModel> {
    fun create(savedStateHandle: SavedStateHandle): VM
}
