/*
 * Marks a Koin definition by setting its isViewModel property to true.
 */
package app.auth

import org.koin.core.definition.BeanDefinition

fun BeanDefinition<*>.setIsViewModel() {
    properties.set("isViewModel", true)
}
