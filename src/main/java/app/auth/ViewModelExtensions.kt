/*
 * Resolves view models through the dependency container obtained from the owner.
 */
package app.auth

import android.content.ComponentCallbacks
import kotlin.reflect.KClass

fun <T : ViewModelBase> ViewModelOwner.getViewModel(clazz: KClass<T>, qualifier: ValueHolder?, parameters: ValueFactory<ViewModelParameters>?): T =
        getScope().getViewModel(this, clazz, qualifier, parameters)

/**
 * The owner must also implement ComponentCallbacks; otherwise the cast throws ClassCastException.
 */
fun ViewModelOwner.getScope(): DependencyContainer = ComponentCallbacksExt.getContainer(this as ComponentCallbacks)
