/*
 * Builds a map from an object's properties by reflection.
 */
package app.auth

import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

object ObjectToMapConverter {

    /**
     * Only properties that carry ParameterKeyAnnotation are included, each stored under the
     * annotation's key. Null values are kept as null entries. If two properties share a key, only
     * one value remains.
     */
    fun toParameterMap(sourceObject: Any): HashMap<String, Any?> {
        val parameters = hashMapOf<String, Any?>()
        val paramsClass = sourceObject::class
        val memberProperties = paramsClass.memberProperties
        for (property in memberProperties) {
            val annotation = property.annotations
                    .firstOrNull { it is ParameterKeyAnnotation } as? ParameterKeyAnnotation
            if (annotation != null) {
                // The cast is needed because the property comes from sourceObject's own class.
                @Suppress("UNCHECKED_CAST")
                parameters[annotation.parameterKey] = (property as KProperty1<Any, *>).get(sourceObject)
            }
        }
        return parameters
    }

}
