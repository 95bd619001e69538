package app.auth

/**
 * What a screen's view model publishes: the data, or the error that stopped it.
 */
class ViewResult<T>(val data: T? = null, val throwable: Throwable? = null)
