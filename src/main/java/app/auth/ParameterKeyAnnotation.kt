package app.auth

/**
 * Runtime retention lets reflection read parameterKey while the program runs; it marks a property,
 * where ObjectToMapConverter looks for it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY)
annotation class ParameterKeyAnnotation(
        val parameterKey: String
)
