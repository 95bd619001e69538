/*
 * Attaches a class reference to a declaration and keeps it at runtime for reflective lookup.
 */
package app.auth

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
annotation class TypeRef(val type: KClass<*>)
