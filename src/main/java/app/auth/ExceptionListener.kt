package app.auth

/** A screen host told of the errors of its screens' view models. */
interface ExceptionListener {
    fun onException(exception: Exception)
}
