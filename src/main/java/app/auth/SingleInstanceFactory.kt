package app.auth

import org.koin.core.definition.BeanDefinition

class SingleInstanceFactory<T>(
    koin: Koin,
    beanDefinition: BeanDefinition<T>
) :
    InstanceFactory<T>(koin, beanDefinition) {
    /**
     * Every call builds a new instance.
     */
    override fun create(context: ScopeHolder): T {
        return newInstance(context)
    }

    override fun onRelease() {
        // Runs the definition's release hook, if any, with a null instance.
        this.beanDefinition.callbacks.onClose?.invoke(null)
    }
}
