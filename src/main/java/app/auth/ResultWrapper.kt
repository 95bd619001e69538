package app.auth

/** A value sent through LiveData as is. */
class ResultWrapper<T>(val value: T)
