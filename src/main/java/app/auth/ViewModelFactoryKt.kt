/*
 * Builds a factory that resolves each view model from the Koin scope. The lookup uses the class,
 * qualifier and parameters stored in ViewModelParameters and ignores the modelClass argument.
 */
package app.auth

import org.koin.core.scope.Scope

fun <T : BaseViewModel> Scope.defaultViewModelFactory(parameters: ViewModelParameters<T>): ModelProvider.Factory =
  object : ModelProvider.Factory {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T =
      get(
        parameters.clazz,
        parameters.qualifier,
        parameters.parameters
      )
  }
