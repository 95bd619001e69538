package app.auth

import org.koin.core.definition.BeanDefinition

class SingleInstanceFactory<T>(
    koin: Koin,
    beanDefinition: BeanDefinition<T>
) :
    InstanceFactory<T>(koin, beanDefinition) {
    private var instance: T? = null

    /**
     * The first call builds the instance; later calls return the same one.
     */
    override fun create(context: ScopeHolder): T {
        return instance ?: newInstance(context).also { instance = it }
    }

    override fun onRelease() {
        // Runs the definition's release hook, if any, with the created instance.
        this.beanDefinition.callbacks.onClose?.invoke(instance)
        instance = null
    }
}
