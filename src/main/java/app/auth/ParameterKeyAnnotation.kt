package app.auth

/**
 * Runtime retention lets reflection read parameterKey while the program runs.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target
annotation class ParameterKeyAnnotation(
        val parameterKey: String
)
