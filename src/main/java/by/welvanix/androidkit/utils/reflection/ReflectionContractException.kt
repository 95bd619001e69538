/*
 * Unchecked exception that carries only a message and no cause.
 */
package by.welvanix.androidkit.utils.reflection

internal class ReflectionContractException(message: String) : RuntimeException(message)
